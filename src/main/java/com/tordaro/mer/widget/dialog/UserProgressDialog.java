/*
 * Dialog with a custom style and a loading layout that does not close when the user touches
 * outside it.
 */
package com.tordaro.mer.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.tordaro.mer.R;

/**
 * 全局“加载中”窗口
 */
public class UserProgressDialog extends Dialog {

    public UserProgressDialog(Context context) {
        super(context, R.style.user_customProgressDialog);
        setContentView(R.layout.progress_loading);
        setCanceledOnTouchOutside(false);
    }
}
