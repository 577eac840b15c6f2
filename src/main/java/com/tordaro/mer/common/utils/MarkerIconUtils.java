/*
 * Thin wrapper over ContextCompat.getDrawable that loads a drawable resource by id for the given
 * context.
 */
package com.tordaro.mer.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * 时间轴节点图标
 */
public class MarkerIconUtils {

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
