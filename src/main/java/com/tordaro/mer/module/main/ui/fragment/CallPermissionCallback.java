/*
 * Handles the result of the call permission request made from a ShipAdapter row. A full grant
 * opens the dial dialog for that row's car mobile, and a denial shows a toast.
 */
package com.tordaro.mer.module.main.ui.fragment;

import androidx.annotation.NonNull;

import android.text.TextUtils;

import com.hjq.permissions.OnPermissionCallback;
import com.tordaro.mer.common.utils.PermissionUtils;
import com.tordaro.mer.module.goods.entity.Car;

import java.util.List;

public class CallPermissionCallback implements OnPermissionCallback {
    public final ShipAdapter adapter;
    public final Car car;

    public CallPermissionCallback(final ShipAdapter adapter, final Car car) {
        this.adapter = adapter;
        this.car = car;

    }

    @Override
    public void onGranted(@NonNull List<String> permissions, boolean all) {
        // A partial grant, or a car with no mobile number, ends here and nothing happens.
        if (!all) {
            return;
        }
        if (TextUtils.isEmpty(car.getMobile())) {
            return;
        }
        adapter.fragment.callPhone(car.getMobile());
    }

    @Override
    public void onDenied(@NonNull List<String> permissions, boolean never) {
        // The denial message text is built by PermissionUtils from the host activity.
        adapter.fragment.getBaseActivity().showToast(PermissionUtils.getDeniedMessage(adapter.fragment.getBaseActivity()));

    }
}
