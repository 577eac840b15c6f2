/*
 * Writes a blank 400x300 PNG into the app's cache directory and opens ClipImageActivity on its
 * file Uri with a "type" extra of "1". It then checks both ways out: OK finishes with RESULT_OK
 * and a result Uri naming a non-empty file whose name starts with "cropped_", while cancel
 * finishes with RESULT_CANCELED. Both activity instances are built from the same intent.
 */
package com.tordaro.mer.module.main;

import static com.tordaro.mer.module.main.MainTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.tordaro.mer.R;
import com.tordaro.mer.module.main.ui.ClipImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ClipImageActivityTest {

    @Test
    public void okReturnsTheCroppedJpegAndCancelReturnsNothing() throws Exception {
        File source = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            // The test checks only the output file's name and non-zero length, so a blank bitmap
            // is enough input.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // as MyFragment.startCrop builds it
        Intent intent = new Intent().putExtra("type", "1").setData(Uri.fromFile(source));
        // Only this instance is made visible so its views are laid out before OK is clicked; the
        // cancel check below skips that step.
        ClipImageActivity act = Robolectric.buildActivity(ClipImageActivity.class, intent).setup().visible().get();
        click(act.findViewById(R.id.bt_ok));

        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        // The result data is read as a local path, so this assertion needs the activity to answer
        // with a file Uri.
        File cropped = new File(shadowOf(act).getResultIntent().getData().getPath());
        assertTrue(cropped.getName().startsWith("cropped_") && cropped.length() > 0);

        // A fresh instance is built because the first one has already finished.
        ClipImageActivity cancelled = Robolectric.buildActivity(ClipImageActivity.class, intent).setup().get();
        click(cancelled.findViewById(R.id.btn_cancel));
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }
}
