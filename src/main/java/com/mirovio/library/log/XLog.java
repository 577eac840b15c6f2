/*
 * Writes error-level log lines through Android Log, turning a null message into the text "null".
 */
package com.mirovio.library.log;

import android.util.Log;

/**
 * 日志
 */
public final class XLog {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    private XLog() {
    }
}
