/*
 * Permission callback for calling a driver from the driver list. The phone number is fixed at
 * construction. If the permission is refused, a denial tip is shown through the adapter's act. A
 * call through adapter.act.callDriver happens only when every requested permission is granted and
 * the phone number is non-empty.
 */
package com.tordaro.mer.module.goods.ui;

import androidx.annotation.NonNull;

import android.text.TextUtils;

import com.tordaro.mer.common.utils.PermissionUtils;

import java.util.List;

import permission.PermissionListener;

public class DriverListCallPermissionListener implements PermissionListener {
    public final DriverListAdapter adapter;
    public final String phone;

    public DriverListCallPermissionListener(final DriverListAdapter adapter, final String phone) {
        this.adapter = adapter;
        this.phone = phone;
    }

    @Override
    public void onDenied(@NonNull List<String> deniedList, boolean deniedForever) {
        // 拨打电话权限申请被拒绝
        adapter.act.showToast(PermissionUtils.getDeniedTip(adapter.act.context));
    }

    @Override
    public void onGranted(@NonNull List<String> grantedList, boolean allGranted) {
        // A partial grant, or a missing phone number below, returns silently, with no toast and no
        // call.
        if (!allGranted) {
            return;
        }
        // 判断电话号码是否不为空
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        adapter.act.callDriver(phone);
    }
}
