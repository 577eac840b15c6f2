/*
 * A LinearLayoutManager whose smooth scrolls move at a settable rate. Each smoothScrollToPosition
 * call builds a LinearSmoothScroller that reads scrollSpeed at that moment and divides it by
 * screen density to get milliseconds per pixel.
 */
package com.tordaro.mer.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 支持修改平滑滚动速度的LinearLayoutManager
 */
public class SmoothScrolLinearLayoutManager extends LinearLayoutManager {
    public Context context;
    /**
     * The default 10 on a density-2 screen gives 5 ms per pixel, so a 100-pixel move takes about
     * 500 ms; larger values scroll slower.
     */
    public float scrollSpeed = 10;
    public boolean scrollEnabled = true;

    public SmoothScrolLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State recyclerViewState, int position) {
        RecyclerView.SmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return SmoothScrolLinearLayoutManager.this
                                .computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return scrollSpeed / displayMetrics.density;
                    }
                };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);

    }

    /**
     * Answers false whenever scrollEnabled is off, and otherwise returns what the superclass
     * gives.
     */
    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    /**
     * Density cancels out in calculateSpeedPerPixel, giving 0.03 ms per pixel on every screen.
     * setFastScrollSpeed gives 0.3, which is ten times longer per pixel.
     */
    public void setSlowScrollSpeed() {
        scrollSpeed = context.getResources().getDisplayMetrics().density * 0.03f;
    }

    public void setFastScrollSpeed() {
        scrollSpeed = context.getResources().getDisplayMetrics().density * 0.3f;
    }
}
