/*
 * Walks the loading sign-in from the waybill detail: it opens the detail, taps the sign entry in
 * the "更多" menu, opens the intent that the detail started, and confirms on the sign page. The
 * detail activity stays alive through the whole flow, so the test can watch it reload into the
 * on-road state after the sign page finishes.
 */
package com.tordaro.mer.module.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.tordaro.mer.R;
import com.tordaro.mer.module.order.OrderTests;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;


/** 装货签到 from the waybill detail's "更多" menu: the shipper signs the loading in; the detail then shows it on the road. */
@RunWith(RobolectricTestRunner.class)
public class SignDetailActTest {

    @BeforeClass
    public static void startServer() throws Exception {
        OrderTests.start();
    }

    @AfterClass
    public static void stopServer() {
        OrderTests.stop();
    }

    @After
    public void close() {
        OrderTests.close();
    }

    @Test
    public void loadingSignInPutsTheWaybillOnTheRoad() throws Exception {
        Map<String, Object> order = OrderTests.order(OrderTests.login("13800000031", "1"));
        TransportDetailAct detail = TransportDetailActTest.open(order);
        detail.findViewById(R.id.tv_right).performClick();
        detail.popupWindow.getContentView().findViewById(R.id.ll_sign).performClick();
        // Robolectric does not launch the next activity by itself. The test takes the intent that
        // the menu fired and opens it through OrderTests.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        SignDetailAct act = OrderTests.open(SignDetailAct.class, intent);

        assertEquals("装货签到", ((TextView) act.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("上海市浦东新区港城路1号", ((TextView) act.findViewById(R.id.tv_address)).getText().toString());
        TextView sign = act.findViewById(R.id.btn_sign);
        assertEquals("确认装货签到", sign.getText().toString());
        sign.performClick();
        // The sign request completes asynchronously, so the test waits for the detail's status
        // text to change instead of checking right after the click.
        OrderTests.waitFor(() -> "运输中".equals(TransportDetailActTest.text(detail, R.id.tv_process)));

        assertTrue(act.isFinishing());
        assertEquals("装货签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals("运输中", TransportDetailActTest.text(detail, R.id.tv_process));
        // The order map is the server's own record, so the loadState set by the sign request is
        // read straight from it.
        assertEquals("1", order.get("loadState"));
    }
}
