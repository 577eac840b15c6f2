/*
 * Wraps one SharedPreferences file with typed getters, and with putters that commit each value as
 * soon as it is set. getInstance lazily creates a shared instance bound to DEFAULT_PREFS_NAME. The
 * public constructor opens any named file separately. Reads return the supplied default for a
 * missing key.
 */
package com.tordaro.mer.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences的工具类
 *
 */
public class PreferenceUtils {

    /**
     * 首选项文件的名称
     */
    public static final String DEFAULT_PREFS_NAME = "xboss_prefer";

    /**
     * SharedPreferences对象的存储器
     */
    public SharedPreferences prefs;

    /**
     * PreferenceUtils的单例对象
     */
    public static PreferenceUtils instance;

    /**
     * 带context和name的PreferenceUtils的构造函数
     *
     * @param context
     *         Context对象
     * @param prefsName
     *         SharedPreferences的名称
     */
    public PreferenceUtils(Context context, String prefsName) {
        // MODE_PRIVATE limits the file to this app.
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * 单例模式，获取instance实例
     *
     * @param context
     *         Context对象
     * @return PreferenceUtils instance实例
     */
    public static PreferenceUtils getInstance(Context context) {
        // Only the first caller's context is used; later calls return the existing instance
        // whatever context they pass.
        if (instance == null) {
            instance = new PreferenceUtils(context, DEFAULT_PREFS_NAME);
        }
        return instance;
    }

    /**
     * 获取首选项中的布尔值
     *
     * @param key
     *         字段的关键字
     * @param def
     *         默认
     * @return boolean值
     */
    public boolean getBoolean(String key, boolean def) {
        // Like the other plain getters, this throws ClassCastException if the key holds a value of
        // another type.
        return prefs.getBoolean(key, def);
    }

    /**
     * 获取首选项中的int值
     *
     * @param key
     *         字段的关键字
     * @param def
     *         默认
     * @return int值
     */
    public int getInt(String key, int def) {
        int ret = def;
        try {
            // Only getInt guards against a stored value of another type. The exception is printed,
            // and def is returned, because ret starts at def.
            ret = prefs.getInt(key, def);
        } catch (Exception e) {
            System.out.println(e);
        }
        return ret;
    }

    /**
     * 获取首选项中的长值
     *
     * @param key
     *         字段的关键字
     * @param def
     *         默认
     * @return long值
     */
    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    /**
     * 获取首选项中的String值
     *
     * @param key
     *         字段的关键字
     * @param def
     *         默认
     * @return String值
     */
    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    /**
     * 布尔值放入首选项
     *
     * @param key
     *         字段的关键字
     * @param value
     *         字段值
     */
    public void putBoolean2(String key, boolean value) {
        // commit() writes to disk synchronously and blocks the calling thread; its success flag is
        // ignored.
        prefs.edit().putBoolean(key, value).commit();
    }

    /**
     * 将int值放入首选项
     *
     * @param key
     *         字段的关键字
     * @param value
     *         字段值
     */
    public void putInt2(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    /**
     * 将长值放入首选项
     *
     * @param key
     *         字段的关键字
     * @param value
     *         字段值
     */
    public void putLong2(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }

    /**
     * 将String值放入首选项
     *
     * @param key
     *         字段的关键字
     * @param value
     *         字段值
     */
    public void putString2(String key, String value) {
        // A null value removes the key, as SharedPreferences.Editor does.
        prefs.edit().putString(key, value).commit();
    }

}
