/*
 * Opened with type "2", isMonthly "1" and a source id, the result screen must show the publish
 * success title and a button that starts driver selection for that same source.
 */
package com.tordaro.mer.module.my.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.tordaro.mer.R;
import com.tordaro.mer.module.goods.ui.SelectDriverAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The result screen after publishing a monthly goods source goes on to picking its driver. */
@RunWith(RobolectricTestRunner.class)
public class SuccessActivityTest {
    final Context ctx = ApplicationProvider.getApplicationContext();

    @Test
    public void monthlySourceGoesOnToPickADriver() {
        Intent open = new Intent(ctx, SuccessActivity.class).putExtra("type", "2").putExtra("isMonthly", "1")
                .putExtra("sourceId", "3001");
        SuccessActivity act = Robolectric.buildActivity(SuccessActivity.class, open).setup().get();
        assertEquals("货源发布成功", ((TextView) act.findViewById(R.id.tv_tip_title)).getText().toString());
        Button next = act.findViewById(R.id.btn_coplete);
        assertEquals("立刻指定司机", next.getText().toString());
        next.performClick();
        // Runs the tasks queued on the main looper, so a start posted by the click has happened
        // before the started intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent pick = shadowOf(act).getNextStartedActivity();
        assertEquals(SelectDriverAct.class.getName(), pick.getComponent().getClassName());
        // The source id passed in is handed on unchanged.
        assertEquals("3001", pick.getStringExtra("sourceId"));
    }
}
