/*
 * ProgressDialog subclass that adds nothing; construction only passes the context through.
 */
package com.tordaro.mer.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 安装包下载进度窗口
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
    }
}
