/*
 * Receives the call-permission result for the trade detail screen: a denial shows the denied tip
 * as a toast, and a full grant opens the owner's call dialog with the loaded telephone.
 */
package com.tordaro.mer.module.main.ui;

import androidx.annotation.NonNull;

import android.text.TextUtils;

import com.tordaro.mer.common.utils.PermissionUtils;

import java.util.List;

import permission.PermissionListener;

public class PermissionCallback implements PermissionListener {
  public final ShipTradeDetailAct owner;

  public PermissionCallback(final ShipTradeDetailAct owner) {
    this.owner = owner;
  }

  @Override
  public void onDenied(@NonNull List<String> permissions,
                                  boolean doNotAskAgain) {
    owner.showToast(PermissionUtils.getDeniedTip(owner.context));
  }

  @Override
  public void onGranted(@NonNull List<String> permissions,
                                   boolean all) {
    // A partial grant does nothing, and the dialog waits until the detail data holds a non-empty
    // number.
    if (!all) {
      return;
    }
    if (owner.shipDetail == null || TextUtils.isEmpty(owner.shipDetail.getTelephone())) {
      return;
    }

    owner.showCallDialog(owner.shipDetail.getTelephone());
  }
}
