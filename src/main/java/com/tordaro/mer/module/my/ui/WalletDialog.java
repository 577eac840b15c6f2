/*
 * A Dialog that shows the layout it is given with the given theme. It resizes the window only when
 * both width and height are positive, so zero or negative sizes keep the theme's default size.
 */
package com.tordaro.mer.module.my.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 钱包说明弹框：显示传入的布局，宽高大于0时按给定大小显示
 */
public class WalletDialog extends Dialog {

    public WalletDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        if (width > 0 && height > 0) {
            getWindow().setLayout(width, height);
        }
    }
}
