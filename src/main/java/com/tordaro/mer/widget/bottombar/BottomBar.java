/*
 * Bottom navigation bar: a vertical layout holding one white horizontal container, in which each
 * added tab takes an equal share of the width. Tabs are numbered in the order they are added. A
 * click compares that number with currentItemPosition and either reports a reselect or moves the
 * selection and notifies the listener. setCurrentItem goes through the same click path. Showing
 * and hiding slide the bar down by its own height, waiting for the next pre-draw if it has not
 * been laid out yet. The selected position is kept across state save and restore by SavedState.
 */
package com.tordaro.mer.widget.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import compat.ViewHelper;

import java.util.ArrayList;

/**
 * 底部导航栏
 */
public class BottomBar extends LinearLayout {
    /**
     * Duration in milliseconds of the slide animation used by updateVisibility.
     */
    public static final int ANIMATION_DURATION = 200;

    public final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    public LinearLayout tabContainer;
    public LinearLayout.LayoutParams tabParams;
    public OnTabSelectedListener tabSelectedListener;
    /**
     * Tracks the requested visibility, not whether the animation has finished, so a repeated show
     * or hide returns at once.
     */
    public boolean shown = true;
    /**
     * Index into tabContainer of the selected tab, also used to deselect the previous tab on the
     * next click.
     */
    public int currentItemPosition = 0;
    /**
     * Set only for the tab whose position is 3, meaning the fourth tab added.
     */
    public BottomBarTab centerTab;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * 增加tab项
     * @param entity tab对象
     * @return BottomBar
     */
    public BottomBar addTab(TabEntity entity) {
        final BottomBarTab tab = new BottomBarTab(getContext());
        tab.setTabEntity(entity);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a click changes nothing, not even the selection, so
                // setCurrentItem has no effect either.
                if (tabSelectedListener == null) return;
                int tabPosition = tab.getTabPosition();
                if (currentItemPosition == tabPosition) {
                    tabSelectedListener.onTabReselected(tabPosition);
                    return;
                }
                // For example, with tab 0 selected and tab 2 clicked, the order is
                // onTabSelected(2, 0), tab 2 selected, onTabUnselected(0), tab 0 deselected, then
                // currentItemPosition set to 2.
                tabSelectedListener.onTabSelected(tabPosition, currentItemPosition);
                tab.setSelected(true);
                tabSelectedListener.onTabUnselected(currentItemPosition);
                tabContainer.getChildAt(currentItemPosition).setSelected(false);
                currentItemPosition = tabPosition;
            }
        });
        // The position is the child count before this tab is added, so tabs are numbered 0, 1, 2
        // and so on. This holds only while tabs enter the container through addTab.
        tab.setTabPosition(tabContainer.getChildCount());
        tab.setLayoutParams(tabParams);
        if (tab.getTabPosition() == 3) {
            centerTab = tab;
        }
        tabContainer.addView(tab);
        return this;
    }

    public void hide() {
        hide(true);
    }

    /**
     * 当前tab角标
     * @return 返回int类型的tab角标
     */
    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    /**
     * 隐藏
     * @param animated true:有隐藏动画 false:没有
     */
    public void hide(boolean animated) {
        updateVisibility(false, animated, false);
    }

    /**
     * 初始化
     */
    public final void initView(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        tabContainer = new LinearLayout(context);
        tabContainer.setBackgroundColor(Color.WHITE);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Zero width with weight 1 makes the tabs share the width equally. All tabs share this one
        // params object.
        tabParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        tabParams.weight = 1;
    }

    public boolean isShowing() {
        return shown;
    }

    /**
     * 刷新各tab的未读角标
     */
    public void refreshBadge() {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            ((BottomBarTab) tabContainer.getChildAt(i)).refreshBadge();
        }
    }

    /**
     * Calls the static BottomBarTab.resetState, once more beforehand when a fourth tab exists. No
     * tab view is changed directly here.
     */
    public void resetTabSelection() {
        if (centerTab != null) {
            BottomBarTab.resetState();
        }

        BottomBarTab.resetState();
    }

    public void show() {
        show(true);
    }

    public void show(boolean animated) {
        updateVisibility(true, animated, false);
    }

    /**
     * 切换tab显示或隐藏
     * @param shown 是否展示
     * @param animated 是否有动画
     * @param force 是否强制
     */
    public final void updateVisibility(final boolean shown, final boolean animated, final boolean force) {
        // force lets the deferred pre-draw call apply a state that was already recorded.
        if (this.shown == shown && !force) {
            return;
        }

        // Recorded before any deferral, so calls made while waiting for layout see the new state.
        this.shown = shown;
        int height = getHeight();

        // A height of 0 means the bar has not been laid out, and a hide would have no distance to
        // move. If the observer is not alive, the code falls through and uses height 0.
        if (height == 0 && !force) {
            ViewTreeObserver vto = getViewTreeObserver();
            if (vto.isAlive()) {
                vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        ViewTreeObserver currentVto = getViewTreeObserver();
                        if (currentVto.isAlive()) {
                            // Removes itself so the deferred update runs only once.
                            currentVto.removeOnPreDrawListener(this);
                        }

                        updateVisibility(shown, animated, true);
                        // Returning true lets the frame draw.
                        return true;
                    }
                });
                return;
            }
        }

        // A shown bar sits at 0. A hidden one is pushed down by its full height, for example 150
        // px for a 150 px bar.
        int translationY = shown ? 0 : height;
        if (animated) {
            animate()
                    .setInterpolator(interpolator)
                    .setDuration(ANIMATION_DURATION)
                    .translationY(translationY);
        } else {
            ViewHelper.setTranslationY(this, translationY);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        BottomBar.SavedState ss = (BottomBar.SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Swaps the selection flags without notifying the listener. The tabs must already be
        // added, since getChildAt is called with both the old and the saved position.
        if (currentItemPosition != ss.position) {
            tabContainer.getChildAt(currentItemPosition).setSelected(false);
            tabContainer.getChildAt(ss.position).setSelected(true);
        }
        currentItemPosition = ss.position;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new BottomBar.SavedState(superState, currentItemPosition);
        return ss;
    }

    public void setCurrentItem(final int position) {
        // Posting runs the click after the current pass, so tabs added just before exist. The
        // click path then applies the selection and notifies the listener.
        tabContainer.post(new Runnable() {
            @Override
            public void run() {
                tabContainer.getChildAt(position).performClick();
            }
        });
    }

    /**
     * 设置事件监听
     * @param listener 事件监听
     */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    /**
     * 设置tab数据集合
     * @param tabEntities tab数据集合
     */
    public void setTabEntities(ArrayList<TabEntity> tabEntities) {
        // Appends to any existing tabs, so calling this twice adds every tab again with positions
        // that keep counting up.
        for (TabEntity tabEntity : tabEntities) {
            addTab(tabEntity);
        }
    }

    public static class SavedState extends View.BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public int position;

        public SavedState(Parcelable superState, int position) {
            super(superState);
            this.position = position;
        }

        public SavedState(Parcel in) {
            super(in);
            // Reads in the order writeToParcel writes: the superclass state first, then the
            // position.
            this.position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }
    }

    public interface OnTabSelectedListener {

        /**
         * 选中的tab监听
         * @param position 选中的tab角标
         * @param prePosition tab角标
         */
        void onTabSelected(int position, int prePosition);

        /**
         * 离开的tab监听
         * @param position 反选的tab角标
         */
        void onTabUnselected(int position);

        /**
         * tab选择中的监听
         * @param position 重复选的tab角标
         */
        void onTabReselected(int position);
    }
}
