/*
 * Permission callback for calling from ShipCaptainInfoAct. If the permission is refused, a denial
 * tip is shown as a toast. When every permission is granted, the call dialog opens for act.phone,
 * which is read at grant time. An empty phone number skips the dialog.
 */
package com.tordaro.mer.module.goods.ui;

import androidx.annotation.NonNull;

import android.text.TextUtils;

import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.utils.PermissionUtils;

import java.util.List;

import permission.PermissionListener;

public class ShipCaptainCallPermissionListener implements PermissionListener {

    private final ShipCaptainInfoAct act;

    public ShipCaptainCallPermissionListener(final ShipCaptainInfoAct act) {
        this.act = act;
    }


    @Override
    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
        BaseActivity activity = act;
        activity.showToast(PermissionUtils.getDeniedTip(activity.context));
    }

    @Override
    public void onGranted(@NonNull List<String> permissions, boolean isAll) {
        // A partial grant returns silently: no toast and no dialog.
        if (!isAll) return;
        if (TextUtils.isEmpty(act.phone)) return;
        act.showCallDialog(act.phone);
    }
}
