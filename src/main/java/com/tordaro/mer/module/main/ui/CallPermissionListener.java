/*
 * Handles the answer to the phone-call permission request made from the goods trade detail screen.
 * A denial shows the activity a toast built from its context. A grant opens the call confirmation
 * dialog for the detail's telephone number.
 */
package com.tordaro.mer.module.main.ui;

import androidx.annotation.NonNull;

import android.text.TextUtils;

import com.tordaro.mer.common.utils.PermissionUtils;

import java.util.List;

import permission.PermissionListener;

public class CallPermissionListener implements PermissionListener {
    public final GoodsTradeDetailAct goodsDetailAct;

    public CallPermissionListener(GoodsTradeDetailAct fragment) {
        this.goodsDetailAct = fragment;
    }

    @Override
    public void onDenied(@NonNull List<String> permissions, boolean never) {
        goodsDetailAct.showToast(PermissionUtils.getDeniedTip(goodsDetailAct.context));
    }

    @Override
    public void onGranted(@NonNull List<String> permissions, boolean all) {
        // Any partial grant stops here, so the dialog never opens and no call can start.
        if (!all) {
            return;
        }

        // An empty or null telephone in the loaded detail also ends the flow quietly.
        if(TextUtils.isEmpty(goodsDetailAct.goodsDetail.getTelephone())){
            return;
        }

        goodsDetailAct.showCallDialog(goodsDetailAct.goodsDetail.getTelephone());
    }
}
