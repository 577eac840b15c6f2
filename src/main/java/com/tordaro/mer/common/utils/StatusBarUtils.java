/*
 * Colors the window's status bar and switches its icons between dark and light. It picks one of
 * two reflection-based vendor paths or the standard system UI flag by checking build properties,
 * in the order isFlymeOs4, then isMiui, then the decor view flag. applyStatusBarColor does both
 * the icon step and the painting step. The translucent family only paints the bar and lays content
 * under it, and the TitleBar/TabBar helpers then push views down by the status bar height so the
 * bar does not cover them. statusBarColor and statusBarAlpha are shared defaults read by the
 * *Default methods, so set them before calling those methods.
 */
package com.tordaro.mer.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.FloatRange;
import androidx.annotation.RequiresApi;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

/**
 * describe: 修改状态栏，兼容 Flyme OS 与 MIUI
 */

public class StatusBarUtils {

    //--------------------------------------配置项---------------------------------------------
    public static int statusBarColor;//全局状态栏颜色
    /**
     * Scales the color's alpha byte. If both defaults are left at 0, color 0 becomes 0xFF000000
     * and then 255 * 0 = 0, so the bar ends up fully transparent, 0x00000000.
     */
    public static float statusBarAlpha;//全局状态栏透明度

    //--------------------------------- 内部使用参数 ---------------------------------------------------
    public static final int MIN_SDK_LEVEL = 19;

    //使用全局默认颜色和透明度设置状态栏
    public static void applyStatusBarDefault(Activity activity) {
        applyStatusBarColor(activity.getWindow(), statusBarColor, statusBarAlpha);
    }

    public static void applyStatusBar(Activity activity, int color, @FloatRange(from = 0, to = 1) float alpha) {
        applyStatusBarColor(activity.getWindow(), color, alpha);
    }

    /**
     * 自动处理Window黑白配色
     * 当状态栏颜色为白色时，将状态栏的字变为黑色，方便用户看到
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        // Uses the same vendor order as applyStatusBarColor, and the first check that matches
        // decides, so a build matching both checks never reaches the isMiui path. dark = true asks
        // for dark icons, which suit a light bar.
        if (isFlymeOs4()) {
            setMeizuLightStatusBar(activity.getWindow(), dark);
        } else if (isMiui()) {
            setMiuiLightStatusBar(activity.getWindow(), dark);
        } else {
            setDecorLightStatusBar(activity.getWindow(), dark);
        }
    }

    /**
     * 自动估算统一处理状态栏
     * 1、透明状态栏
     * 2、更改Window字体颜色
     *
     * @param window 调用该方法的Activity的window
     * @param color  可以理解为状态栏颜色，建议状态栏颜色和TitleBar颜色同步设置
     */
    public static void applyStatusBarColor(Window window, int color, @FloatRange(from = 0, to = 1) float alpha) {
        // Icons are always switched to dark here, whatever color is passed; call setLightStatusBar
        // afterwards with false to get light icons.
        if (isFlymeOs4()) { //魅族OS Flyme 4
            setMeizuLightStatusBar(window, true);
            applyTranslucentWindow(window, color, alpha);
        } else if (isMiui()) { //小米MIUI 6+
            setMiuiLightStatusBar(window, true);
            applyTranslucentWindow(window, color, alpha);
        } else {
            setDecorLightStatusBar(window, true);
            applyTranslucentWindow(window, color, alpha);
        }
    }


    public static boolean setMeizuLightStatusBar(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Looks up a hidden static bit and a per-window flags field on
                // WindowManager.LayoutParams by reflection. If the build lacks either field,
                // getDeclaredField throws and the catch leaves result false.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit is a static field, so getInt takes null; the flags word belongs to each
                // window, so it is read from lp.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // ORing sets only this bit and ANDing with its complement clears only this bit, so
                // any other bits in the flags word stay untouched.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // setAttributes applies the modified lp to the window; editing the field alone
                // changes only the local params object.
                window.setAttributes(lp);
                result = true;
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /**
     * 设置状态栏字色为暗色/白色
     * 需要 android 6.0 以上
     * <p>
     * New Api
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void setDecorLightStatusBar(Window window, boolean dark) {
        // Reads, modifies and writes back the decor view's flags, so flags that
        // applyTranslucentWindow added, such as LAYOUT_FULLSCREEN, stay set.
        int flags = window.getDecorView().getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }


    /**
     * Returns true only when the reflective call completed. A missing class, field or method, or a
     * failed invoke, prints the stack trace and returns false.
     */
    public static boolean setMiuiLightStatusBar(Window window, boolean dark) {
        boolean result = false;
        Class<? extends Window> clazz = window.getClass();
        try {
            int darkModeFlag = 0;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask. The mask is always darkModeFlag, so only
            // that bit changes: it is set when dark is true and cleared to 0 otherwise.
            extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the framework's own status_bar_height dimension. getIdentifier returns 0 when
        // the dimension is absent, and the code then falls back to 24dp converted with the system
        // display metrics, e.g. 72px at density 3.0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            result = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, metrics);
        }
        return result;
    }
    //------------------------ 透明状态栏设置 ：全透明 > 半透明 > 自定义颜色 --------------------------------------

    /**
     * 使用设置的透明度为状态栏配色
     */
    public static void setTranslucentStatusBarDefault(Activity activity) {
        setTranslucentStatusBar(activity, statusBarColor, statusBarAlpha);
    }

    /**
     * 使用指定颜色（不透明）为状态栏配色
     */
    public static void setTranslucentStatusBarColor(Activity activity, int color) {
        // Alpha 1.0 keeps the color's own alpha byte, or makes the color fully opaque if its alpha
        // byte is 0.
        applyTranslucentWindow(activity.getWindow(), color, 1.0F);
    }

    /**
     * 设置指定颜色，透明度的状态栏
     *
     * @param activity 调用该方法的Activity
     * @param color 状态栏颜色
     * @param alpha 状态栏透明度
     */
    public static void setTranslucentStatusBar(Activity activity, int color, @FloatRange(from = 0, to = 1) float alpha) {
        applyTranslucentWindow(activity.getWindow(), color, alpha);
    }

    /**
     * 使用全局默认颜色和透明度设置沉浸式状态栏
     *
     * @param window 调用该方法的Activity的Window
     */
    public static void setTranslucentWindowDefault(Window window) {
        applyTranslucentWindow(window, statusBarColor, statusBarAlpha);
    }

    /**
     * 使用指定颜色（不透明）为Window配色
     *
     * @param window
     * @param color
     */
    public static void setTranslucentWindowColor(Window window, int color) {
        applyTranslucentWindow(window, color, 1.0F);
    }

    /**
     * 将给定颜色和透明度应用到状态栏上，+Window flag设置内容显示在状态栏之下
     *
     * @param window 调用该方法的Activity的window
     * @param color 可以理解为状态栏颜色，建议状态栏颜色和TitleBar颜色同步设置
     */
    public static void applyTranslucentWindow(Window window, int color, @FloatRange(from = 0, to = 1) float alpha) {
        // setStatusBarColor only takes effect when FLAG_TRANSLUCENT_STATUS is off and the window
        // draws system bar backgrounds, so both flag changes must come before the color is set.
        window.clearFlags(//修改全屏的标记位
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS//要清除此类
        );
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        );//要添加此类
        window.setStatusBarColor(applyAlphaToColor(color, alpha));
        // With LAYOUT_STABLE and LAYOUT_FULLSCREEN set, content starts at the top of the screen
        // under the bar. Top views must then be offset with the helpers below or with
        // addStatusBarColorView.
        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
        systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

        systemUiVisibility
                |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN; //设置此Flag，Activity的布局将显示在StatusBar的下面(Activity不被StatusBar挤下来)

        window.getDecorView().setSystemUiVisibility(systemUiVisibility);
    }

    /**
     * 是否为 FlymeOS 4.x 魅族手机/系列
     */
    public static boolean isFlymeOs4() {
        // Checks the fingerprint and the incremental version for the same marker, then searches
        // the display string case-insensitively; any one match returns true.
        return Build.FINGERPRINT.contains("Flyme_OS_4")
                || Build.VERSION.INCREMENTAL.contains("Flyme_OS_4")
                || Pattern.compile("Flyme OS [4|5]", Pattern.CASE_INSENSITIVE).matcher(Build.DISPLAY).find();
    }

    /**
     * 判断是否是小米miui系统
     */
    public static boolean isMiui() {
        boolean result = false;
        try {
            // Reads a system property through the hidden SystemProperties.get by reflection. The
            // letters v and V are stripped before parsing, so "V12" becomes 12 and passes the >= 6
            // test. A value that is not an integer, or any reflection failure, ends in the catch
            // and returns false.
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getMethod("get", String.class);
            String versionName = (String) method.invoke(null, "ro.miui.ui.version.name");
            versionName = versionName.replaceAll("[vV]", "");
            int version = Integer.parseInt(versionName);
            result = version >= 6;
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * 计算状态栏颜色
     *
     * @param color color值
     * @param alpha alpha值
     * @return 最终的状态栏颜色
     */
    public static int applyAlphaToColor(int color, @FloatRange(from = 0, to = 1) float alpha) {
        int alpha1;
        // Example: color 0x336699 with alpha 0.5 first becomes 0xFF336699. Then 255 * 0.5 = 127.5,
        // which truncates to 127 (0x7F), giving 0x7F336699. A color with an alpha of 0x80 and
        // alpha 0.5 gives 0x40.
        if ((color & 0xff000000) == 0x00000000) {
            // 颜色不带透明度时按不透明处理
            color |= 0xff000000;
        }
        // The unsigned shift >>> keeps the top byte positive (0 to 255); a signed >> would spread
        // the sign bit and make alpha1 negative.
        alpha1 = (int) ((color >>> 24) * alpha);
        // & binds tighter than |, so the RGB bits are kept first and the new alpha byte is then
        // ORed into the top byte.
        return color & 0x00ffffff | (alpha1 << 24);
    }

    //===============================针对TitleBar===================================


    // 给 TitleBar 设置 LayoutHeight
    public static void addStatusBarHeightToLayoutHeight(Context context, View titleBar) {
        // 获取 LayoutParams
        ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
        // 增高布局
        if (layoutParams.height > 0) {
            layoutParams.height = layoutParams.height + getStatusBarHeight(context);
        }
        // 增高 padding
        int paddingLeft = titleBar.getPaddingLeft();
        // Adds the status bar height to a fixed positive layout height and to the top padding, so
        // the content keeps its size while sitting below the bar. The view must already have layout
        // params, and each call adds the height again.
        int paddingTop = titleBar.getPaddingTop();
        // 填充布局 撑开高度
        titleBar.setPadding(
                paddingLeft,
                paddingTop + getStatusBarHeight(context),
                titleBar.getPaddingRight(),
                titleBar.getPaddingBottom()
        );
    }

    // 给 titleBar 设置 TopMargin
    public static void addStatusBarTopMargin(Context context, View titleBar) {
        // 获取 LayoutParams
        ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
        // Only margin-capable params gain a top margin; any other params are passed back
        // unchanged. setLayoutParams is called in both cases so the margin change takes effect.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            // 支持类型 FrameLayout / LinearLayout / RelativeLayout
            ViewGroup.MarginLayoutParams marginParams = ((ViewGroup.MarginLayoutParams) lp);
            marginParams.topMargin = marginParams.topMargin + getStatusBarHeight(context);
        }
        titleBar.setLayoutParams(lp);
    }

    //===============================针对TabBar===================================

    //给tabLayout增加高度paddingTop
    public static void addStatusBarPadding(Context context, View tabBar) {
        //增高padding
        int paddingLeft = tabBar.getPaddingLeft();
        // Only the top padding grows and the view's height stays the same, so with a fixed height
        // the content area shrinks by the status bar height.
        int paddingTop = tabBar.getPaddingTop();
        //填充布局 撑开高度
        tabBar.setPadding(paddingLeft, paddingTop + getStatusBarHeight(context), tabBar.getPaddingRight(), tabBar.getPaddingBottom());
    }

    /**
     * 给 view 增加 height
     */
    public static void addStatusBarHeightToViewHeight(Context context, View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed positive height grows. MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 are left
        // as they are, while the padding below grows in every case.
        if (lp != null && lp.height > 0) {
            lp.height = lp.height + getStatusBarHeight(context);
        }

        // 增高padding，以达到contentView整体下移（高度不变），避免contentView被statusBar遮挡
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        view.setPadding(
                paddingLeft,
                paddingTop + getStatusBarHeight(context),
                view.getPaddingRight(),
                view.getPaddingBottom()
        );
    }


    //-----------------------状态栏占位View + background---------------------------------


    public static void addStatusBarColorView(ViewGroup container, int color, @FloatRange(from = 0, to = 1) float alpha) {
        // Reuses a descendant with id android.R.id.custom, so repeated calls recolor one view
        // instead of stacking new ones. If no such view exists and the final color is 0, nothing
        // is added. A new view is appended as the last child with the status bar height, so where
        // it shows depends on the container's layout type.
        int finalColor = applyAlphaToColor(color, alpha);
        View statusBarColorView = container.findViewById(android.R.id.custom);
        if (statusBarColorView == null && finalColor != 0) {
            statusBarColorView = new View(container.getContext());
            statusBarColorView.setId(android.R.id.custom);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,//撑满宽度
                    getStatusBarHeight(container.getContext())//给statusBar一定的高度
            );
            container.addView(statusBarColorView, layoutParams);
        }
        if (statusBarColorView != null) {
            statusBarColorView.setBackgroundColor(finalColor);
        }
    }


}
