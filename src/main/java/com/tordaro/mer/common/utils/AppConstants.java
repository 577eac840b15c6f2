/*
 * Holds shared constants: response status strings and codes, common HTTP status numbers, and
 * storage file names. It also has seed asset paths, a timestamp pattern for file names, and a
 * request code and keys for settings and alerts. The class is final and has only static fields.
 */
package com.tordaro.mer.common.utils;

public final class AppConstants {

    // Some Web Service API Constants
    public static final String SUCCESS_MESSAGE = "success";
    public static final String FAILED_MESSAGE = "failed";
    public static final int SUCCESS_CODE = 0;
    public static final int HTTP_OK = 200;
    public static final int HTTP_FORBIDDEN = 403;
    public static final int HTTP_NOT_FOUND = 404;
    public static final int HTTP_SERVER_ERROR = 500;

    // 用于数据库的Contants
    public static final String DATABASE_NAME = "hdd.db";
    public static final String PREFERENCE_NAME = "mirovio_bussiness_pref";
    public static final long NO_VALUE = -1;

    // 种子数据文件
    public static final String SEED_OPTIONS_FILE = "seed/options.json";
    public static final String SEED_QUESTIONS_FILE = "seed/questions.json";

    // TIME FORMAT
    public static final String FILE_TIME_FORMAT = "yyyyMMdd_HHmmss";

    // 文件权限设置
    public static final int FILE_SETTING_REQUEST_CODE = 1103;
    public static final String OPEN_FILE_PERMISSION_SETTING_KEY = "OPEN_FILE_PERSSION_SETTING";

    // ALERT KEY
    public static final String SERVICE_UPGRADE_ALERT_KEY = "Service_Is_Uppgrade_Alert";

}
