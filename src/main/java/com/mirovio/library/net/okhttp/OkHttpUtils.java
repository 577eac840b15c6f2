/*
 * Shares one OkHttpClient across requests and starts GET or form POST builders, while runOnMain
 * moves a Runnable onto the main looper. A request started before initClient uses a default client
 * created lazily, and initClient later replaces it.
 */
package com.mirovio.library.net.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.mirovio.library.net.okhttp.builder.GetBuilder;
import com.mirovio.library.net.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/**
 * 网络请求入口：持有一个 OkHttpClient（应用启动时由 initClient 装入），get()/post() 开始一个请求，
 * 回调统一切回主线程。
 */
public class OkHttpUtils {
    private static volatile OkHttpClient client;
    private static Handler mainHandler;

    public static void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static OkHttpClient getOkHttpClient() {
        // Double-checked creation: client is volatile so other threads see the fully built
        // instance.
        if (client == null) {
            synchronized (OkHttpUtils.class) {
                if (client == null) client = new OkHttpClient();
            }
        }
        return client;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** 在主线程执行（已在主线程时直接执行） */
    public static void runOnMain(Runnable runnable) {
        // On the main thread the Runnable runs synchronously before returning instead of being
        // queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        synchronized (OkHttpUtils.class) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
