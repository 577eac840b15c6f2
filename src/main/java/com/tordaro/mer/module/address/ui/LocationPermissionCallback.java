/*
 * Listener passed to PermissionUtils.requestLocationPermission from AddAddressAct. When every
 * location permission is granted it opens AddAddressMapAct for a result with code 100, passing
 * along the address being edited if there is one. Any denial does nothing.
 */
package com.tordaro.mer.module.address.ui;

import android.app.Activity;
import android.os.Bundle;

import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.module.address.entity.Address;

import java.util.List;

import permission.PermissionListener;

public class LocationPermissionCallback implements PermissionListener {

    private final AddAddressAct act;
    private final Activity activity;

    public LocationPermissionCallback(final AddAddressAct act, final Activity activity) {
        this.act = act;
        this.activity = activity;
    }

    @Override
    public void onDenied(@androidx.annotation.NonNull List<String> deniedPermissions, boolean doNotAskAgain) {

    }

    @Override
    public void onGranted(@androidx.annotation.NonNull List<String> grantedPermissions, boolean isAllGranted) {
        // A partial grant is ignored, the same as a denial.
        if (!isAllGranted) {
            return;
        }
        Bundle bundle = new Bundle();
        // Reads the activity's address when the grant arrives, not when this callback was created.
        Address address = act.address;
        if (address != null) {
            bundle.putSerializable("address", address);
        }
        // Code 100 matches the case AddAddressAct.onActivityResult handles, and the result goes to
        // the activity passed in, which AddAddressAct sets to itself.
        ActivityNavigator.startActivityForResultWithBundle(activity, AddAddressMapAct.class, bundle, 100);
    }
}
