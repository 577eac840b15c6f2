/*
 * Enlarges a view's touch target by giving its parent a TouchDelegate built from the view's hit
 * rectangle grown on every side.
 */
package com.mirovio.library.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * View 辅助
 */
public final class QMUIViewHelper {

    /** 把 view 的点击区域向四周扩大 expendSize 像素（通过父布局的 TouchDelegate） */
    public static void expendTouchArea(final View view, final int expendSize) {
        final View parent = (View) view.getParent();
        if (parent == null) return;
        // Posted so the hit rect is measured after layout; 10 turns 100×40 into 120×60.
        parent.post(() -> {
            Rect rect = new Rect();
            view.getHitRect(rect);
            rect.inset(-expendSize, -expendSize);
            parent.setTouchDelegate(new TouchDelegate(rect, view));
        });
    }

    private QMUIViewHelper() {
    }
}
