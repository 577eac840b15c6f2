/*
 * Permission callback that, once all permissions are granted, sets the owner's signType to "5" and
 * always opens a single-photo picker with camera, no GIFs and no in-picker preview. Unlike
 * DeliveryImagePermission, it never checks for an existing image.
 */
package com.tordaro.mer.module.receivingorder.ui;

import androidx.annotation.NonNull;

import com.tordaro.mer.common.utils.PermissionUtils;

import java.util.List;

import photopicker.ImagePicker;

import permission.PermissionListener;

public class DeliveryImagePicker implements PermissionListener {
    public final NoteSignConfirmAct owner;

    public DeliveryImagePicker(NoteSignConfirmAct owner) {
        this.owner = owner;
    }

    @Override
    public void onDenied(@NonNull List<String> permissions, boolean never) {
        owner.showToast(PermissionUtils.getDeniedTip(owner.context));

    }

    @Override
    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
        // A partial grant launches nothing; the denial toast comes only through onDenied.
        if (!allGranted) return;
        owner.signType = "5";
        ImagePicker.PhotoPickerBuilder b = new ImagePicker.PhotoPickerBuilder();
        b.setPhotoCount(1);
        b.setShowCamera(true);
        b.setShowGif(false);
        b.setPreviewEnabled(false);
        b.start(owner, 233);
    }
}
