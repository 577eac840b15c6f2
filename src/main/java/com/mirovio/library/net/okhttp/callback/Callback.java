package com.mirovio.library.net.okhttp.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求回调：parseNetworkResponse 在后台线程解析，其余方法都在主线程调用。
 * 顺序：onBefore -> (onVersionInfoResponse 为 true 时) onResponse 或 onError -> onAfter
 */
public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    /** 后台线程：把响应体解析成 T */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    public void Toast(String msg) {
    }

    /** 服务升级中（HTTP 503）时在后台线程调用，响应体尚未读取 */
    public void onServiceUpgradeError(Response response) throws IOException {
    }

    /** 返回 false 时（已弹出强制更新对话框）不再调用 onResponse */
    public boolean onVersionInfoResponse(T data) {
        return true;
    }
}
