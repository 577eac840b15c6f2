/*
 * Sets up process-wide state in onCreate: the static context, MMKV, a shared OkHttp client with 15
 * s connect and 30 s read timeouts plus TokenInterceptor, and a SQLite helper for saved accounts.
 * Repeat init() calls are ignored; the first installs a connectivity receiver and a crash handler
 * that records the stack trace, version code and time in AppPreferences before handing the crash
 * on. logout() clears login state, then on the main thread closes the activities tracked by
 * AppContext and opens the login screen in a new task; relogin and restartLogin only call it.
 */
package com.tordaro.mer.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;

import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.utils.system.AppUtil;
import com.tordaro.mer.broadcastReceiver.NetBroadcastReceiver;
import com.tencent.mmkv.MMKV;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.network.TokenInterceptor;
import app.prefs.AppPreferences;
import core.app.AppContext;
import okhttp3.OkHttpClient;

/**
 * 应用入口：网络客户端（带会话拦截器）、本地账号库；用户同意隐私政策后 init()；
 * logout()/relogin()/restartLogin() 都是“清除会话并回到登录页”。
 */
public class MvpApp extends Application {
    public static final String LOGIN_ACTIVITY = "com.tordaro.mer.module.user.ui.LoginActivity";
    /**
     * Null until onCreate runs, so the static getters below return null before then.
     */
    public static Context appContext;
    /** 本机登录过的账号（表 UserInfo：userName, password, headUrl, name） */
    public static SQLiteOpenHelper dbHelper;
    public static boolean updateDialogShown;
    public static boolean isDownloading;
    public OkHttpClient okHttpClient;
    private boolean initialized;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        MMKV.initialize(this);
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .build();
        // Hands the client to OkHttpUtils; RequestCall.execute builds on
        // OkHttpUtils.getOkHttpClient().
        OkHttpUtils.initClient(okHttpClient);
        dbHelper = new SQLiteOpenHelper(this, "mer_user.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // userName is the primary key, so each account has at most one row.
                db.execSQL("CREATE TABLE UserInfo (userName TEXT PRIMARY KEY, password TEXT, headUrl TEXT, name TEXT)");
            }

            // With an empty onUpgrade, raising the version from 1 would leave the UserInfo table
            // as it is.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getApp() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }

    /** 用户同意隐私政策后：监听网络变化，记录崩溃信息（下次启动时上报） */
    public void init() {
        if (initialized) return;
        initialized = true;
        registerReceiver(new NetBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Kept so whatever handler was installed before still runs after the record is saved.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            AppPreferences prefs = AppPreferences.getInstance(this);
            prefs.setErrorInfo(trace.toString());
            prefs.setErrorVersion(String.valueOf(AppUtil.getVersionCode(this)));
            prefs.setErrorTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            if (previous != null) previous.uncaughtException(thread, e);
        });
    }

    /** 清除会话与保存的密码，关闭所有页面并打开登录页 */
    public void logout() {
        AppPreferences prefs = AppPreferences.getInstance(this);
        prefs.setLoginStatus(false);
        prefs.setPassword("");
        prefs.setJsessionId("");
        OkHttpUtils.runOnMain(() -> {
            AppContext.INSTANCE.finishAll();
            Intent intent = new Intent().setClassName(this, LOGIN_ACTIVITY);
            // NEW_TASK is needed when starting from the Application context, and CLEAR_TASK
            // removes any activity left in that task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
    }

    public void relogin() {
        logout();
    }

    public void restartLogin() {
        logout();
    }
}
