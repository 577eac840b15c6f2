/*
 * Shows short text messages, using the platform Toast below API level 31 and CustomToast from
 * level 31 onward, where the message is placed at the bottom with a vertical offset of 100. Text
 * messages go through showToastWithDuration and resource IDs through showToastRes. showAppToast
 * takes the application context from MvpApp, so callers need no Context of their own.
 */
package com.tordaro.mer.common.utils;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.widget.Toast;

import com.tordaro.mer.app.MvpApp;

/**
 * Toast统一管理类
 */

public class ToastUtils {

    /**
     * 自定义显示Toast时间
     *
     * @param context
     * @param message
     * @param duration
     */
    public static void showCustomToast(Context context, String message, int duration) {
        // Builds a new CustomToast on each call and passes the duration through unchanged.
        CustomToast customToast = new CustomToast(context);
        customToast.setMessage(message);
        customToast.setDuration(duration);
        customToast.setGravity(Gravity.BOTTOM, 0, 100);
        customToast.show();
    }

    /**
     * 短时间显示Toast
     *
     * @param context
     * @param message
     */
    public static void showToastRes(Context context, int message) {
        if (Build.VERSION.SDK_INT < 31) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            // Resolves the string resource to text first, because the CustomToast path takes a
            // String message.
            showCustomToast(context, context.getResources().getString(message), Toast.LENGTH_SHORT);
        }
    }

    /**
     * 短时间显示Toast
     *
     * @param context
     * @param message
     */
    public static void showToastText(Context context, String message) {
        showToastWithDuration(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * 时间Toast
     *
     * @param context
     * @param message
     * @param duration
     */
    public static void showToastWithDuration(Context context, String message, int duration) {
        // Below level 31 the platform Toast receives the caller's duration directly, so both paths
        // see the same value.
        if (Build.VERSION.SDK_INT < 31) {
            Toast.makeText(context, message, duration).show();
        } else {
            showCustomToast(context, message, duration);
        }
    }

    public static void showAppToast(String text) {
        ToastUtils.showToastWithDuration(MvpApp.getAppContext(), text, Toast.LENGTH_SHORT);
    }
}
