/*
 * Reads the app's version code and a device identifier from system services.
 */
package com.mirovio.library.utils.system;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * 应用与设备信息
 */
public final class AppUtil {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // An unreadable version comes back as 0.
            return 0;
        }
    }

    /** 设备标识（系统不再向应用提供 IMEI，取 ANDROID_ID；取不到时为 ""） */
    public static String getImei(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null is turned into "" so callers never need a null check.
        return id == null ? "" : id;
    }

    private AppUtil() {
    }
}
