/*
 * Permission listener for TransportDetailAct, used before calling the driver. When every requested
 * permission is granted and the order has a driver phone, it opens the activity's call dialog with
 * that number. On denial it shows the toast built by PermissionUtils for the activity's context.
 */
package com.tordaro.mer.module.order.ui;

import androidx.annotation.NonNull;

import android.text.TextUtils;

import com.tordaro.mer.common.utils.PermissionUtils;

import java.util.List;

import permission.PermissionListener;

public class TransportPermissionCallback implements PermissionListener {
    private final TransportDetailAct transportDetailAct;

    public TransportPermissionCallback(final TransportDetailAct act) {
        this.transportDetailAct = act;
    }

    @Override
    public void onGranted(@NonNull List<String> permissions, boolean isAllGranted) {
        // A partial grant is treated like no grant here: no dialog appears, and no denial toast is
        // shown either.
        if (!isAllGranted) {
            return;
        }
        // An order with an empty or null driver phone ends silently, since there is no number to
        // dial.
        if (TextUtils.isEmpty(transportDetailAct.orderDetail.getDriverPhone())) {
            return;
        }
        transportDetailAct.showCallDialog(transportDetailAct.orderDetail.getDriverPhone());
    }

    @Override
    public void onDenied(@NonNull List<String> permissions, boolean isCloseAsk) {
        transportDetailAct.showToast((PermissionUtils.getDeniedTip(transportDetailAct.context)));
    }
}
