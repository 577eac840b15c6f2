/*
 * Acts on the result of a permission request for TrackDetailAct, opening the activity's call
 * dialog with the order's driver phone, or showing a denial tip as a toast.
 */
package com.tordaro.mer.module.receivingorder.ui;

import androidx.annotation.NonNull;

import android.text.TextUtils;

import com.tordaro.mer.common.utils.PermissionUtils;

import java.util.List;

import permission.PermissionListener;

/**
 * Handles the result of the permission request made by TrackDetailAct.
 */

public class TrackDetailPermissionListener implements PermissionListener {

    public final TrackDetailAct act;

    public TrackDetailPermissionListener(final TrackDetailAct act) {
        this.act = act;
    }

    @Override
    public void onGranted(@NonNull List<String> permissions, boolean all) {
        // A partial grant does nothing: the call dialog opens only when every requested permission
        // was granted.
        if (!all) return;
        // A null or empty phone also ends here, because TextUtils.isEmpty treats both as empty.
        if (TextUtils.isEmpty(act.orderDetail.getDriverPhone())) return;
        act.showCallDialog(act.orderDetail.getDriverPhone());
    }

    @Override
    public void onDenied(@NonNull List<String> permissions, boolean never) {
        // Runs for every denial, whether or not the never flag is set, so the same tip text is
        // shown in both cases.
        act.showToast(PermissionUtils.getDeniedTip(act.context));
    }
}
