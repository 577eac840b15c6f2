/*
 * Handles the result of the call-permission request started from ConfirmDriverInfoAct: on refusal
 * it shows a denial toast, and on grant it opens that screen's call dialog for the phone number
 * the screen has stored.
 */
package com.tordaro.mer.module.goods.ui;

import androidx.annotation.NonNull;

import android.text.TextUtils;

import com.tordaro.mer.common.utils.PermissionUtils;

import java.util.List;

import permission.PermissionListener;

public class CallPermissionListener implements PermissionListener {

    public final ConfirmDriverInfoAct act;

    public CallPermissionListener(final ConfirmDriverInfoAct act) {
        this.act = act;
    }

    @Override
    public void onDenied(@NonNull List<String> permissions, boolean never) {
        act.showToast(PermissionUtils.getDeniedTip(act.context));
    }

    @Override
    public void onGranted(@NonNull List<String> permissions, boolean now) {
        // Nothing happens unless now is true. It also stops when phone is still empty, since phone
        // is set only after car info loads, or when the identity check fails.
        if (!now) {
            return;
        }
        if (TextUtils.isEmpty(act.phone)) {
            return;
        }
        if (act.checkIdentityAuth()) {
            act.showCallDialog(act.phone);
        }
    }
}
