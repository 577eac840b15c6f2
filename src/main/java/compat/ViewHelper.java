/*
 * Static wrapper that forwards a vertical translation to View.setTranslationY on the given view.
 */
package compat;

import android.view.View;

/**
 * View属性的设置
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    public static void setTranslationY(View view, float translationY) {
        view.setTranslationY(translationY);
    }
}
