/*
 * Opens GetAndVerifyCodeAct with the extras a prepayment passes. It checks that opening the screen
 * alone sends an SMS code to the stored user name through the server StandInServer.start() brings
 * up, then shows a toast and a countdown on the resend view.
 */
package com.tordaro.mer.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.tordaro.mer.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.prefs.AppPreferences;
import standin.StandInServer;

/** The SMS-code screen of a prepayment (opened by WithdrawCodeAct) sends the code to the user's phone on opening. */
@RunWith(RobolectricTestRunner.class)
public class GetAndVerifyCodeActTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void openingSendsTheCodeAndStartsTheCountdown() throws Exception {
        // The phone shown and the number the code is sent to both come from this stored user name,
        // not from the extras.
        AppPreferences.getInstance(ApplicationProvider.getApplicationContext()).setUserName("13800000002");
        Bundle bundle = new Bundle();
        bundle.putString("type", "1");
        bundle.putString("orderId", "9");
        bundle.putString("money", "100");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GetAndVerifyCodeAct.class).putExtras(bundle);
        // setup() runs create, start, postCreate, resume and visible, so the code request goes out
        // while the screen opens.
        GetAndVerifyCodeAct act = Robolectric.buildActivity(GetAndVerifyCodeAct.class, intent).setup().get();

        assertEquals("13800000002", ((TextView) act.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("输入验证码", ((TextView) act.findViewById(R.id.toolbar_title)).getText().toString());
        TextView resend = act.findViewById(R.id.tv_time);
        // Waits up to 500 rounds of 10 ms for the resend view to turn disabled, the sign that the
        // reply arrived and the countdown began.
        for (int i = 0; i < 500 && resend.isEnabled(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(server.lastCode("13800000002"));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // Read right after the view turns disabled, before more looper time passes.
        assertEquals("59秒后重新发送", resend.getText().toString());
    }
}
