/*
 * Handles the call-permission result for CaptainDetailAct. A full grant with a known phone and a
 * passing identity check opens the call dialog; a denial shows the denied-permission tip.
 */
package com.tordaro.mer.module.goods.ui;

import androidx.annotation.NonNull;

import android.text.TextUtils;

import com.tordaro.mer.common.utils.PermissionUtils;

import java.util.List;

import permission.PermissionListener;

public class PermissionCallback implements PermissionListener {
    public final CaptainDetailAct captainDetailAct;

    public PermissionCallback(final CaptainDetailAct captainDetailAct) {
        this.captainDetailAct = captainDetailAct;
    }

    @Override
    public void onGranted(@NonNull List<String> permissions, boolean all) {
        // A partial grant (all is false) does nothing, as does an empty driverPhone. The dialog
        // also requires checkIdentityAuth() to return true.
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
    public void onDenied(@NonNull List<String> permissions, boolean never) {
        captainDetailAct.showToast(PermissionUtils.getDeniedTip(captainDetailAct.context));
    }
}
