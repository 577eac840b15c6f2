/*
 * Permission callback for the prepay image slot of NoteSignConfirmAct. Once every requested
 * permission is granted, it opens a one-photo picker if the owner has no zh image URL yet, or a
 * full-screen preview of the existing image otherwise. A denial only shows the owner's
 * denied-permission toast.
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

import photopicker.ImagePicker;

import permission.PermissionListener;

public class PrepayImagePermission implements PermissionListener {
    /**
     * Activity that provides the context, the toast, zhImageUrl and the signType field that this
     * listener writes.
     */
    public final NoteSignConfirmAct owner;

    public PrepayImagePermission(NoteSignConfirmAct owner) {
        this.owner = owner;
    }

    @Override
    public void onDenied(@NonNull List<String> permissions, boolean never) {
        owner.showToast(PermissionUtils.getDeniedTip(owner.context));

    }

    @Override
    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
        // A partial grant returns without picking or previewing; the toast comes only from
        // onDenied.
        if (!allGranted) return;
        // no image yet: pick one, otherwise preview the existing one
        if (NoteSignConfirmAct.getZhImageUrl(owner).isEmpty()) {
            // Written before the picker starts. DeliveryImagePermission uses the same request code
            // 233 but writes "5", so this value is what sets the prepay launch apart.
            owner.signType = "4";
            ImagePicker.PhotoPickerBuilder b = new ImagePicker.PhotoPickerBuilder();
            b.setPhotoCount(1);
            b.setShowCamera(true);
            b.setShowGif(false);
            b.setPreviewEnabled(false);
            b.start(owner, 233);
        } else {
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            ImageInfo info = new ImageInfo();
            // One ImageInfo with the same URL as both thumbnail and full image, so the preview
            // shows a single picture.
            info.bigImageUrl = info.thumbnailUrl = owner.zhImageUrl;
            imageInfo.add(info);

            Bundle bundle = new Bundle();
            //传入ImageInfo集合
            bundle.putParcelableArrayList("IMAGE_INFO", imageInfo);
            ActivityNavigator.startActivityWithBundle(owner.context, ImagePreviewActivity.class, bundle);
        }
    }
}
