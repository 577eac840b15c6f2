/*
 * Handles the permission result for the shipment photo slot, which NoteSignAct passes in when the
 * add-photo layout or the image is tapped. When every permission is granted, an empty shipment URL
 * starts the picker with pickType 1; otherwise the stored URL opens in ImagePreviewActivity.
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

public class ShipmentPhotoPermission implements PermissionListener {

    private final NoteSignAct noteSign;
    public ShipmentPhotoPermission(NoteSignAct noteSign){
        this.noteSign = noteSign;
    }
    @Override
    public void onGranted(@NonNull List<String> permissionsList, boolean isAllGranted) {
        // A partial grant does nothing and shows no message; only onDenied shows the denial toast.
        if (!isAllGranted) {
            return;
        }
        if (NoteSignAct.getShipmentImageUrl(noteSign).isEmpty()) {
            noteSign.openPhotoPicker(1);
        } else {
            ArrayList<ImageInfo> imageInfos = new ArrayList<>();
            // The single preview entry gets the same URL in both fields and is passed under
            // "IMAGE_INFO".
            ImageInfo info = new ImageInfo();
            info.bigImageUrl = NoteSignAct.getShipmentImageUrl(noteSign);
            info.thumbnailUrl = NoteSignAct.getShipmentImageUrl(noteSign);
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
