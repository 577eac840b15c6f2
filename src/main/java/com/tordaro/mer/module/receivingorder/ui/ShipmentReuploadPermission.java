/*
 * Handles the permission result for the shipment re-upload link. Once every permission is granted,
 * it always starts a new pick for slot 1, never a preview; a denial shows the shared toast from
 * CacheUtils.
 */
package com.tordaro.mer.module.receivingorder.ui;

import androidx.annotation.NonNull;

import com.tordaro.mer.common.utils.PermissionUtils;

import java.util.List;

import permission.PermissionListener;

public class ShipmentReuploadPermission implements PermissionListener {

    private final NoteSignAct noteSign;
    public ShipmentReuploadPermission(NoteSignAct noteSign){
        this.noteSign = noteSign;
    }
    @Override
    public void onGranted(@NonNull List<String> permissionsList, boolean isAllGranted) {
        if (!isAllGranted) {
            return;
        }

        NoteSignAct.startPhotoPick(noteSign, 1);
    }

    @Override
    public void onDenied(@NonNull List<String> permissionsList, boolean isAllDeny) {
        noteSign.showToast(PermissionUtils.getDeniedTip(noteSign.context));
    }
}
