/*
 * Runs one prepared OkHttp request asynchronously and reports to a Callback on the main thread.
 * Positive per-call timeouts build a derived client, leaving the shared one unchanged. On OkHttp's
 * worker thread a 503 first reaches onServiceUpgradeError, other non-2xx codes become an
 * IOException, and a 2xx body is parsed before the result is posted. The success and error paths
 * both end with onAfter.
 */
package com.mirovio.library.net.okhttp.request;

import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.net.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 一次已构建的请求：execute 异步执行，回调在主线程
 */
public class RequestCall {
    private final Request request;
    /**
     * Zero, the default, keeps the shared client's timeout; both fields are in milliseconds.
     */
    private long connTimeOut;
    private long readTimeOut;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall connTimeOut(long millis) {
        this.connTimeOut = millis;
        return this;
    }

    public RequestCall readTimeOut(long millis) {
        this.readTimeOut = millis;
        return this;
    }

    public <T> void execute(final Callback<T> callback) {
        OkHttpClient client = OkHttpUtils.getOkHttpClient();
        if (connTimeOut > 0 || readTimeOut > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (connTimeOut > 0) builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            if (readTimeOut > 0) builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            client = builder.build();
        }
        // The id is always 0 here and is passed unchanged to every callback method.
        final int id = 0;
        OkHttpUtils.runOnMain(() -> callback.onBefore(request, id));
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A 503 is not successful, so after onServiceUpgradeError returns, the check
                    // below still routes it to onError.
                    if (response.code() == 503) {
                        callback.onServiceUpgradeError(response);
                    }
                    if (!response.isSuccessful()) {
                        sendError(call, new IOException("request failed, response's code is: " + response.code()), callback, id);
                        return;
                    }
                    // Parsing happens on the worker thread before the close in finally, so
                    // parseNetworkResponse must read everything it needs from the body here; the
                    // posted lambda only sees the returned object.
                    final T result = callback.parseNetworkResponse(response, id);
                    OkHttpUtils.runOnMain(() -> {
                        if (callback.onVersionInfoResponse(result)) callback.onResponse(result, id);
                        callback.onAfter(id);
                    });
                } catch (Exception e) {
                    sendError(call, e, callback, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void sendError(final Call call, final Exception e, final Callback<T> callback, final int id) {
        OkHttpUtils.runOnMain(() -> {
            callback.onError(call, e, id);
            callback.onAfter(id);
        });
    }
}
