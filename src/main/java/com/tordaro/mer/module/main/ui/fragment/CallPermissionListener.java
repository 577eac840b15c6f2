/*
 * Handles the outcome of the call-phone permission request for one car row. If every permission is
 * granted, it dials that car's mobile number through the home fragment; if the request is denied,
 * it shows the shared denial message.
 */
package com.tordaro.mer.module.main.ui.fragment;

import androidx.annotation.NonNull;

import android.text.TextUtils;

import com.tordaro.mer.common.utils.PermissionUtils;
import com.tordaro.mer.module.goods.entity.Car;

import java.util.List;

import permission.PermissionListener;

public class CallPermissionListener implements PermissionListener {
    /**
     * The listener reaches the fragment through the adapter's public field rather than holding it
     * directly.
     */
    public final CarListAdapter adapter;
    public final Car car;

    public CallPermissionListener(final CarListAdapter adapter, final Car car) {
        this.adapter = adapter;
        this.car = car;
    }

    @Override
    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
        // Nothing is dialled unless every requested permission was granted.
        if (!allGranted)
            return;
        // The foreground check keeps a late grant from dialling after the user has left the
        // screen, and a null or empty number is skipped.
        if (adapter.fragment.isActivityForeground() && !TextUtils.isEmpty(car.getMobile()))
            adapter.fragment.callPhone(car.getMobile());
    }

    @Override
    public void onDenied(@NonNull List<String> permissions, boolean never) {
        // The denial message is shown whether or not the user chose never to be asked again.
        adapter.fragment.getBaseActivity().showMessage(PermissionUtils.getDeniedMessage(adapter.fragment.getBaseActivity()));
    }
}
