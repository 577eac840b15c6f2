/*
 * Forwards connectivity broadcasts to the activity AppContext reports as current, only when that
 * activity implements NetworkListener.
 */
package com.tordaro.mer.broadcastReceiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import core.app.AppContext;

/**
 * 网络变化广播：把当前网络类型（ConnectivityManager.TYPE_*，无网络为 -1）交给当前页面（实现 NetworkListener 时）
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    public interface NetworkListener {
        void onNetworkChange(int networkState);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Activity current = AppContext.INSTANCE.currentActivity();
        // Other actions and non-listening activities are ignored before any system service is
        // queried.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) || !(current instanceof NetworkListener)) return;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or active network is reported the same way as a
        // disconnected one, as -1.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        ((NetworkListener) current).onNetworkChange(info != null && info.isConnected() ? info.getType() : -1);
    }
}
