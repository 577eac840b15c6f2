/*
 * Handles the result of a permission request for MyFragment: a denial shows the denied tip as a
 * toast, and a full grant opens the call dialog for the customer phone string resource.
 */
package com.tordaro.mer.module.main.ui.fragment;

import androidx.annotation.NonNull;

import android.text.TextUtils;

import com.tordaro.mer.R;
import com.tordaro.mer.common.utils.PermissionUtils;

import java.util.List;

import permission.PermissionListener;

public class MyFragmentPermissionListener implements PermissionListener {

    public final MyFragment owner;

    public MyFragmentPermissionListener(final MyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDenied(@NonNull final List<String> permissions, final boolean never) {
        // The never flag is not read, so permanent and one-time denials get the same toast.
        owner.getBaseActivity().showToast(PermissionUtils.getDeniedTip(owner.getBaseActivity()));
    }

    @Override
    public void onGranted(@NonNull final List<String> permissions, final boolean isAll) {
        // A partial grant or an empty customer phone resource ends here, so the dialog appears
        // only with every permission granted and a number to call.
        if (!isAll) {
            return;
        }
        if (TextUtils.isEmpty(owner.getString(R.string.customer_phone))) {
            return;
        }
        owner.showCallDialog(owner.getString(R.string.customer_phone));
    }

}
