/*
 * Handles the call-permission result for one list row. On refusal it shows the activity's denial
 * tip; when permission is granted now, it shows the call dialog for that row's Car mobile number.
 */
package com.tordaro.mer.module.goods.ui;

import androidx.annotation.NonNull;

import android.text.TextUtils;

import com.tordaro.mer.common.utils.PermissionUtils;
import com.tordaro.mer.module.goods.entity.Car;

import java.util.List;

import permission.PermissionListener;

public class ShipCallPermissionListener implements PermissionListener {

    public final ShipAdapter shipAdapter;
    public final Car car;

    public ShipCallPermissionListener(final ShipAdapter shipAdapter, final Car car) {
        this.shipAdapter = shipAdapter;
        this.car = car;
    }

    @Override
    public void onDenied(@NonNull List<String> permissions, boolean never) {
        shipAdapter.activity.showToast(PermissionUtils.getDeniedTip(shipAdapter.activity.context));
    }

    @Override
    public void onGranted(@NonNull List<String> permissions, boolean now) {
        // Unlike CallPermissionListener, this listener makes no identity check here, because
        // ShipAdapter checks before it requests permission.
        if (!now) {
            return;
        }
        if (TextUtils.isEmpty(car.getMobile())) {
            return;
        }
        shipAdapter.activity.showCallDialog(car.getMobile());
    }
}
