package com.tordaro.mer.module.goods.ui;

import androidx.annotation.NonNull;

import android.text.TextUtils;

import com.tordaro.mer.common.utils.PermissionUtils;

import java.util.List;

import u4.g_2;

public class PermissionCallback implements g_2 {
    public final CaptainDetailAct captainDetailAct;

    public PermissionCallback(final CaptainDetailAct captainDetailAct) {
        this.captainDetailAct = captainDetailAct;
    }

    @Override
    public void b(@NonNull List<String> permissions, boolean all) {
        if (!all) {
            return;
        }
        if (TextUtils.isEmpty(captainDetailAct.driverPhone)) {
            return;
        }
        if (captainDetailAct.checkIdentityAuth()) {
            captainDetailAct.showCallDialog(captainDetailAct.driverPhone);
        }
    }

    @Override
    public void a(@NonNull List<String> permissions, boolean never) {
        captainDetailAct.showToast(PermissionUtils.getPermissionDeniedMessage(captainDetailAct.context));
    }
}
