// Stand-in for Stetho's com.facebook.stetho.common.LogUtil: debug messages go to android.util.Log.
package com.facebook.stetho.common;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "stetho";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
