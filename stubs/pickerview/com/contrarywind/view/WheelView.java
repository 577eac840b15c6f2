// Stand-in for Android-PickerView's wheel (com.contrarywind.view.WheelView): a vertical wheel of the adapter's items; dragging or tapping picks one and reports its index.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * 滚轮：显示 5 行，中间一行为选中项（深色，后接 label），上下两条分隔线。
 * 上下拖动后停在最近的一项；点击上/下方的行直接选中该行。选中项变化时回调 OnItemSelectedListener。
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private static final int COLOR_CENTER = 0xFF2A2A2A;
    private static final int COLOR_OUTER = 0xFFA8A8A8;
    private static final int COLOR_DIVIDER = 0xFFD5D5D5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final int touchSlop;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private String label;
    private int currentItem;
    private float scrollY; // 相对于 currentItem 的位移（像素，向上为正）
    private float downY;
    private float lastY;
    private boolean dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(COLOR_DIVIDER);
        dividerPaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
        setTextSize(18);
    }

    /** 文字大小（sp）。 */
    public final void setTextSize(float sp) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = itemCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scrollY = 0;
        requestLayout();
        invalidate();
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** 选中项后面显示的单位文字（如 "年"）。 */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public final int getCurrentItem() {
        return currentItem;
    }

    /** 直接定位到 index（不回调监听）。 */
    public void setCurrentItem(int index) {
        int count = itemCount();
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        scrollY = 0;
        invalidate();
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return textPaint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
        int count = itemCount();
        if (count == 0) {
            return;
        }
        float textOffset = -(textPaint.descent() + textPaint.ascent()) / 2;
        int half = VISIBLE_ITEMS / 2 + 1;
        // Every row is drawn flat, at one text size. The library's WheelView instead draws its
        // rows on a curved wheel, with the text shrinking towards the edges.
        for (int row = -half; row <= half; row++) {
            int index = currentItem + row;
            if (cyclic) {
                index = Math.floorMod(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + row * itemHeight - scrollY;
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            String text = String.valueOf(adapter.getItem(index));
            if (center && label != null && !label.isEmpty()) {
                text = text + label;
            }
            textPaint.setColor(center ? COLOR_CENTER : COLOR_OUTER);
            canvas.drawText(text, centerX, y + textOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = itemCount();
        if (count == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    dragged = true;
                }
                if (dragged) {
                    scrollY += lastY - event.getY();
                    if (!cyclic) {
                        float itemHeight = itemHeight();
                        scrollY = Math.max(-currentItem * itemHeight, Math.min(scrollY, (count - 1 - currentItem) * itemHeight));
                    }
                    invalidate();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_CANCEL:
                scrollY = 0;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP: {
                int rows;
                // Lifting the finger snaps straight to the nearest row and calls the listener at
                // once. The library's WheelView also keeps scrolling with inertia after a fast
                // fling, which this stub never does.
                if (dragged) {
                    rows = Math.round(scrollY / itemHeight());
                } else {
                    rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                }
                int target = currentItem + rows;
                target = cyclic ? Math.floorMod(target, count) : Math.max(0, Math.min(target, count - 1));
                boolean changed = target != currentItem;
                currentItem = target;
                scrollY = 0;
                invalidate();
                if (changed && listener != null) {
                    listener.onItemSelected(currentItem);
                }
                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }
}
