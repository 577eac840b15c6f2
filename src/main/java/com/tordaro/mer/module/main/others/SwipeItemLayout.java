/*
 * Row that reveals a right-side menu by scrolling horizontally. The first child fills the row, and
 * the other visible children are laid out past its right edge, so scrollX runs from 0 (closed) to
 * menuWidth (fully open). menuWidth is recalculated in onMeasure, so drags before the first
 * measure are clamped to 0. dragBy follows the finger, fling and close pick an end point, and
 * smoothScrollTo animates toward it through the Scroller, which computeScroll advances each frame.
 * touchMode records the gesture phase and returns to RESET once an animation ends.
 */
package com.tordaro.mer.module.main.others;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * 可侧滑的列表行：第一个子View为内容，其余子View为排在右侧的菜单（如“删除”），
 * 由 SwipeListView 驱动拖拽、惯性滑动与关闭
 */
public class SwipeItemLayout extends ViewGroup {

    public enum Mode {
        RESET, TAP, DRAG, FLING
    }

    /**
     * Threshold in pixels per second. A faster release decides by direction alone; a slower one
     * decides by position.
     */
    public static final int MIN_FLING_VELOCITY = 600;

    public Mode touchMode = Mode.RESET;
    public int menuWidth;
    public final Scroller scroller;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new DecelerateInterpolator());
    }

    /**
     * 找出 parent 中位于 (x, y) 处的子View（后绘制的优先）
     */
    public static View findChildUnder(ViewGroup parent, int x, int y) {
        Rect rect = new Rect();
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() != VISIBLE) continue;
            child.getHitRect(rect);
            if (rect.contains(x, y)) {
                return child;
            }
        }
        return null;
    }

    public Mode getTouchMode() {
        return touchMode;
    }

    public void setTouchMode(Mode mode) {
        // A new drag during an animation stops the Scroller, so the row stays where the finger
        // caught it instead of jumping.
        if (mode == Mode.DRAG && touchMode == Mode.FLING) {
            scroller.forceFinished(true);
        }
        touchMode = mode;
    }

    public boolean isOpen() {
        // Any nonzero offset counts, so a partly open row is also open.
        return getScrollX() != 0;
    }

    /**
     * 手指横向移动 dx（向左为负）时，菜单跟随打开/关闭
     */
    public void dragBy(int dx) {
        // The offset is clamped to the range 0 to menuWidth. Example with menuWidth 200: scrollX
        // 50 and dx -30 gives 80, and scrollX 50 and dx 100 gives -50, clamped to 0.
        int target = Math.max(0, Math.min(menuWidth, getScrollX() - dx));
        scrollTo(target, 0);
    }

    /**
     * 松手后按速度（像素/秒，向左为负）决定打开还是关闭
     */
    public void fling(int velocityX) {
        boolean open;
        // Example with menuWidth 200: velocity -800 opens, 800 closes, and 300 with scrollX 120
        // opens because 120 > 100.
        if (velocityX < -MIN_FLING_VELOCITY) {
            open = true;
        } else if (velocityX > MIN_FLING_VELOCITY) {
            open = false;
        } else {
            open = getScrollX() > menuWidth / 2;
        }
        smoothScrollTo(open ? menuWidth : 0);
    }

    public void close() {
        smoothScrollTo(0);
    }

    /**
     * 触摸被取消：拖到一半的行按当前位置归位
     */
    public void cancelTouch() {
        // fling(0) falls back to the half-width rule, so the row settles at whichever end is
        // nearer.
        if (touchMode == Mode.DRAG) {
            fling(0);
        } else if (touchMode == Mode.TAP) {
            touchMode = Mode.RESET;
        }
    }

    public void smoothScrollTo(int x) {
        int dx = x - getScrollX();
        // When the row is already at the target it skips the animation and returns straight to
        // RESET.
        if (dx == 0) {
            touchMode = Mode.RESET;
            return;
        }
        touchMode = Mode.FLING;
        // 250 ms animation; postInvalidateOnAnimation makes the next frame call computeScroll,
        // which keeps the animation going.
        scroller.startScroll(getScrollX(), 0, dx, 0, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the Scroller's current x. When the animation finishes, mode goes
        // back to RESET only if it is still FLING, so a drag that took over keeps DRAG.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        } else if (touchMode == Mode.FLING) {
            touchMode = Mode.RESET;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        // Width comes from the content within the parent's spec, and height is the content's
        // height. Menus get an unspecified width and exactly that height, so they match the row
        // height.
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = content.getMeasuredHeight();
        // Reset on every pass so widths do not pile up across measures; GONE menus add nothing.
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) continue;
            menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            menuWidth += menu.getMeasuredWidth();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) return;
        int width = r - l;
        int height = b - t;
        // Menus are placed side by side starting at x = width. Example: menus 120 and 80 wide
        // occupy [width, width+120) and [width+120, width+200), so menuWidth is 200.
        getChildAt(0).layout(0, 0, width, height);
        int left = width;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) continue;
            menu.layout(left, 0, left + menu.getMeasuredWidth(), height);
            left += menu.getMeasuredWidth();
        }
    }
}
