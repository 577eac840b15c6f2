/*
 * Window helpers for status bar colour and for drawing content beneath it; the two window-changing
 * methods do nothing below API 21.
 */
package com.mirovio.library.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与沉浸式
 */
public final class XStatusBarHelper {

    public static void tintStatusBar(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // Without this flag the window does not draw the status bar background, so
            // setStatusBarColor would not show.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /** 内容让出状态栏的位置 */
    public static void forceFitsSystemWindows(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only the first child of the content frame gets the flag; nothing happens before
        // setContentView.
        if (content != null && content.getChildCount() > 0) content.getChildAt(0).setFitsSystemWindows(true);
    }

    /** 内容延伸到状态栏下，状态栏为给定透明度的黑色 */
    public static void immersiveStatusBar(Activity activity, float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // alpha is scaled to 0–255; for example 0.3 gives round(76.5) = 77.
            window.setStatusBarColor(Color.argb(Math.round(alpha * 255), 0, 0, 0));
        }
    }

    private XStatusBarHelper() {
    }
}
