/*
 * Reports the type of the active network through ConnectivityManager, or NETWORK_NONE when there
 * is no manager, no active network, or the network is not connected.
 */
package com.tordaro.mer.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtils {
    public static final int NETWORK_NONE = -1;

    /**
     * @return ConnectivityManager.TYPE_MOBILE(0)/TYPE_WIFI(1)等；无可用网络时为 -1
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is still connecting counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType();
    }
}
