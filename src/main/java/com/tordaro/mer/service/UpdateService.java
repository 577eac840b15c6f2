/*
 * Downloads the file named by the "apkurl" extra into <cache dir>/<name>.apk on an OkHttp
 * background thread. Progress goes out as DownloadProgress events carrying the percentage. Every
 * exit path calls finish, which posts CancelDownload and stops the service. MvpApp.isDownloading
 * is the shared guard: a start while it is true is ignored, it is set before the request, and
 * finish clears it.
 */
package com.tordaro.mer.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tordaro.mer.app.MvpApp;
import com.tordaro.mer.common.entity.BaseEvent;
import com.tordaro.mer.common.entity.EventType;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载新版本安装包到缓存目录（extras：apkurl、name），以 DownloadProgress 事件报告百分比，
 * 结束或被取消（isCanceled）时发出 CancelDownload
 */
public class UpdateService extends Service {
    /**
     * Read by the OkHttp thread in the copy loop. volatile makes a write from another thread
     * visible there, so the loop stops after the chunk in progress.
     */
    public static volatile boolean isCanceled;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("apkurl");
        // A null intent, a missing URL or a download already running returns at once, and
        // START_NOT_STICKY keeps the system from restarting the service.
        if (url == null || MvpApp.isDownloading) return START_NOT_STICKY;
        String name = intent.getStringExtra("name");
        // Falls back to the internal cache when external storage is unavailable and
        // getExternalCacheDir returns null.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        // A missing name gives "update.apk". An existing file with the same name is overwritten.
        final File apk = new File(dir, (name == null ? "update" : name) + ".apk");
        MvpApp.isDownloading = true;
        isCanceled = false;
        // 不经过应用客户端的拦截器（它把响应体读成文本），安装包按字节保存
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    finish();
                    return;
                }
                // try-with-resources closes the body, the input stream and the file on every path,
                // even when an exception is thrown.
                try (ResponseBody body = response.body(); InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    long total = body.contentLength();
                    long done = 0;
                    int last = -1;
                    byte[] buf = new byte[8192];
                    // Stops at end of stream, when read returns -1, or when isCanceled is set. A
                    // cancelled download leaves the bytes written so far in the file.
                    for (int n; !isCanceled && (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        // For example, total 2,000,000 with 500,000 done gives 25. An unknown
                        // length (-1) always gives 0. An event is posted only when the percentage
                        // changes, so there are at most 101 events.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != last) {
                            last = percent;
                            EventBus.getDefault().post(new BaseEvent(EventType.DownloadProgress, 0, String.valueOf(percent)));
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // On an I/O error the partial file is deleted before finish runs.
                    apk.delete();
                }
                finish();
            }
        });
        return START_NOT_STICKY;
    }

    /**
     * Runs for success, failure and cancel alike, so listeners get the same CancelDownload event
     * in each case.
     */
    private void finish() {
        MvpApp.isDownloading = false;
        EventBus.getDefault().post(new BaseEvent(EventType.CancelDownload, 0));
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
