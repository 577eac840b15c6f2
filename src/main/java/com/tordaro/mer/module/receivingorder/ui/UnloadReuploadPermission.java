/*
 * Handles the permission result for the unload re-upload link. With every permission granted, it
 * always starts a new pick with pickType 2, replacing the stored receipt after upload; a denial
 * shows the CacheUtils message.
 */
package com.tordaro.mer.module.receivingorder.ui;

import androidx.annotation.NonNull;

import com.tordaro.mer.common.utils.PermissionUtils;

import java.util.List;

import permission.PermissionListener;

public class UnloadReuploadPermission implements PermissionListener {
    private final NoteSignAct noteSign;

    public UnloadReuploadPermission(NoteSignAct noteSign){
        this.noteSign = noteSign;
    }

    @Override
    public void onGranted(@NonNull List<String> permissionsList, boolean isAllGranted) {
        if (!isAllGranted) {
            return;
        }

        NoteSignAct.startPhotoPick(noteSign, 2);
    }

    @Override
    public void onDenied(@NonNull List<String> permissionsList, boolean isAllDeny) {

        noteSign.showToast(PermissionUtils.getDeniedTip(noteSign.context));
    }
}
