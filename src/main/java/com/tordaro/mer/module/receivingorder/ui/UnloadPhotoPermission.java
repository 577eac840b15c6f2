/*
 * Handles the permission result for the unload receipt slot, mirroring ShipmentPhotoPermission but
 * reading unloadImageUrl and starting the picker with pickType 2. A partial grant returns
 * silently, and an existing URL opens a one-image preview instead of a new pick.
 */
package com.tordaro.mer.module.receivingorder.ui;

import androidx.annotation.NonNull;

import android.os.Bundle;

import com.tordaro.mer.common.utils.PermissionUtils;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionListener;

/**
 * 卸车回单
 */
public class UnloadPhotoPermission implements PermissionListener {

    private final NoteSignAct noteSign;

    public UnloadPhotoPermission(NoteSignAct noteSign){
        this.noteSign = noteSign;
    }

    @Override
    public void onGranted(@NonNull List<String> permissionsList, boolean isAllGranted) {
        if (!isAllGranted) {
            return;
        }
        if (NoteSignAct.getUnloadImageUrl(noteSign).isEmpty()) {
            noteSign.openPhotoPicker(2);
        } else {
            ArrayList<ImageInfo> imageInfos = new ArrayList<>();
            // Both ImageInfo fields carry the stored unload URL, which is handed to the preview
            // under "IMAGE_INFO".
            ImageInfo info = new ImageInfo();
            info.bigImageUrl = NoteSignAct.getUnloadImageUrl(noteSign);
            info.thumbnailUrl = NoteSignAct.getUnloadImageUrl(noteSign);
            imageInfos.add(info);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("IMAGE_INFO", imageInfos);
            ActivityNavigator.startActivityWithBundle(noteSign.context, ImagePreviewActivity.class, bundle);
        }
    }

    @Override
    public void onDenied(@NonNull List<String> permissionsList, boolean isAllDeny) {
        noteSign.showToast(PermissionUtils.getDeniedTip(noteSign.context));
    }
}
