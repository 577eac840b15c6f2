/*
 * Reads the running app's version name, version code and package name from PackageManager, using
 * the context's own package name. Each method swallows any exception and returns its starting
 * default, "" or 0. A failed lookup therefore looks the same as an empty value.
 */
package com.tordaro.mer.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 获取应用的信息
 */
public class AppVersionUtil {

    /**
     * 获得应用版本名称
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            // A null or empty name is normalised to "", so this method never returns null.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     * 获得应用的内部版本号
     */
    public static int getVersionCode(Context context) {
        // Stays 0 if the lookup throws.
        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }

    /**
     * 获得应用包名
     */
    public static String getPackageName(Context context) {
        String pkName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // The lookup is done for context.getPackageName(), so this reads back that same name
            // unless the lookup fails.
            pkName = packageInfo.packageName;
            if (pkName == null || pkName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
        }
        return pkName;
    }

}
