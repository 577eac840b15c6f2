/*
 * Shows the image whose Uri arrives as the launching Intent's data inside a ClipViewLayout, lets
 * the user move and scale it, and hands the crop back to the caller. Cancel only finishes the
 * activity. OK calls saveCroppedImage, which asks the layout for the clipped Bitmap, writes it as
 * a JPEG into the app cache directory and returns that file's Uri as the RESULT_OK data. Views are
 * looked up in initToolbarViews, and clicks reach the handlers through the generated binding
 * class.
 */
package com.tordaro.mer.module.main.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.widget.ClipViewLayout;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class ClipImageActivity extends BaseActivity {
    public static final String TAG = "ClipImageActivity";
    public ClipViewLayout clipViewLayout;
    public TextView btnCancel;
    public TextView btnOk;
    public int type = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clip_image;
    }

    @Override
    public CharSequence getPageTitle() {
        return "裁剪头像（可移动和缩放）";
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        this.clipViewLayout = (ClipViewLayout) findViewById(R.id.clipViewLayout1);
        this.btnCancel = (TextView) findViewById(R.id.btn_cancel);
        this.btnOk = (TextView) findViewById(R.id.bt_ok);
        // The source image is read from getIntent().getData(); startClipImage in ComplaintAct puts
        // the Uri there.
        this.clipViewLayout.setImageSrc(this.getIntent().getData());
    }

    public final void saveCroppedImage() {
        Bitmap croppedBitmap = clipViewLayout.clip();
        // When the layout yields no bitmap, nothing is written, no result is set and the activity
        // stays open.
        if (croppedBitmap == null) {
            return;
        }

        // 写入文件
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        // The millisecond timestamp gives each save its own name, such as cropped_<millis>.jpg, so
        // an earlier crop in the cache is not overwritten.
        Uri outputUri = Uri.fromFile(file);
        if (outputUri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = getContentResolver().openOutputStream(outputUri);
                if (outputStream != null) {
                    // JPEG at quality 90 of 100.
                    croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                return;
            } finally {
                // Closing in finally releases the stream whether or not the write path reached
                // compress.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }

            // 返回结果给上一个 Activity
            Intent resultIntent = new Intent();
            // The caller takes this Uri from data.getData(); ComplaintAct resolves it to a path
            // and uploads that file.
            resultIntent.setData(outputUri);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    @OnClick(R.id.btn_cancel)
    public void ontv_1Clicked(View view) {
        // Finishing without setResult leaves the caller with the default RESULT_CANCELED.
        finish();
    }

    @OnClick(R.id.bt_ok)
    public void ontv_2Clicked(View view) {
        saveCroppedImage();
    }
}
