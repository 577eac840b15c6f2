/*
 * Drives the waybill detail against the test server. Each test logs in its own shipper, creates a
 * waybill, edits fields on the returned order map, and opens the detail by orderId. The map is the
 * server's own record, so values put before open change what the detail loads, and server-side
 * results such as a cancel can be read from the map afterwards. Other order tests that start from
 * this page share the static open and text helpers.
 */
package com.tordaro.mer.module.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.tordaro.mer.R;
import com.tordaro.mer.module.my.ui.SuccessActivity;
import com.tordaro.mer.module.order.OrderTests;
import com.tordaro.mer.module.receivingorder.entity.ReloadDataEvent;
import com.tordaro.mer.module.receivingorder.ui.NoteSignAct;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import standin.ServerState;
import standin.StandInServer;

/** 运单详情, opened from a waybill row of the transport tab with its orderId. */
@RunWith(RobolectricTestRunner.class)
public class TransportDetailActTest {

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

    /**
     * Opens the detail for one waybill and returns only after orderDetail is set by the
     * asynchronous load, so callers can use the menu and fields at once.
     */
    static TransportDetailAct open(Map<String, Object> order) throws InterruptedException {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TransportDetailAct.class)
                .putExtra("orderId", (String) order.get("orderId"));
        TransportDetailAct act = OrderTests.open(TransportDetailAct.class, intent);
        OrderTests.waitFor(() -> act.orderDetail != null);
        return act;
    }

    /**
     * Reads the current text of a view by id. The cast fails if the id does not refer to a
     * TextView.
     */
    static String text(TransportDetailAct act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheWaybillAndOpensItsContract() throws Exception {
        Map<String, Object> order = OrderTests.order(OrderTests.login("13800000041", "1"));
        TransportDetailAct act = open(order);

        assertEquals(order.get("code"), text(act, R.id.tv_track_number));
        assertEquals("待装货", text(act, R.id.tv_process));
        assertEquals("上海市", text(act, R.id.tv_start));
        assertEquals("王师傅", text(act, R.id.tv_drivername));
        assertEquals("120元/吨", text(act, R.id.tv_price));
        // The money shown is price times amount: 120 per ton for 30 tons gives ¥3600.00.
        assertEquals("¥3600.00", text(act, R.id.tv_money));
        assertEquals("钢材/30吨", text(act, R.id.et_goods));

        act.findViewById(R.id.rl_ht).performClick();
        // The view intent may not start synchronously with the click, so the test polls for it
        // before taking it.
        OrderTests.waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent view = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The contract link is built from the server base plus this waybill's orderId.
        assertEquals(StandInServer.base() + "/order/contractFile?orderId=" + order.get("orderId"), view.getDataString());
    }

    @Test
    public void callsTheDriverAfterConfirming() throws Exception {
        Map<String, Object> order = OrderTests.order(OrderTests.login("13800000042", "1"));
        // The call permission is granted before the detail opens, so the call path does not stop
        // at a permission request.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CALL_PHONE);
        TransportDetailAct act = open(order);

        act.findViewById(R.id.iv_call).performClick();
        // Idling the main looper lets the confirm dialog show before the test looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the dialog's positive button places the call. The intent carries the driver's
        // number as a tel URI.
        ShadowDialog.getLatestDialog().findViewById(com.mirovio.library.R.id.positiveButton).performClick();
        Intent call = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000007", call.getDataString());
    }

    @Test
    public void cancelsTheWaybillAfterConfirming() throws Exception {
        Map<String, Object> order = OrderTests.order(OrderTests.login("13800000043", "1"));
        TransportDetailAct act = open(order);

        act.findViewById(R.id.tv_right).performClick();
        act.popupWindow.getContentView().findViewById(R.id.tv_delete_source).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.mirovio.library.R.id.positiveButton).performClick();
        // The detail finishes only after the cancel request returns, so waiting for isFinishing
        // also waits for the request.
        OrderTests.waitFor(act::isFinishing);

        assertEquals("7", order.get("orderState"));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("运单已取消", next.getStringExtra("info"));
    }

    @Test
    public void signedWaybillWithInsuranceOffersItsMenu() throws Exception {
        Map<String, Object> order = OrderTests.order(OrderTests.login("13800000045", "1"));
        // Setting orderState "4" together with an insurance id and insurance state before opening
        // makes the menu show both the llSocial and llBuorkou entries.
        order.put("orderState", "4");
        order.put("insuranceId", "88");
        order.put("insuranceState", "1");
        TransportDetailAct act = open(order);

        assertEquals("更多", text(act, R.id.tv_right));
        act.findViewById(R.id.tv_right).performClick();
        assertTrue(act.popupWindow.isShowing());
        assertEquals(View.VISIBLE, act.llSocial.getVisibility());
        assertEquals(View.VISIBLE, act.llBuorkou.getVisibility());
    }

    @Test
    public void unloadedWaybillIsSignedForByTheShipper() throws Exception {
        ServerState.User shipper = OrderTests.login("13800000044", "1");
        Map<String, Object> order = OrderTests.order(shipper);
        // With orderState "3", btn_rate reads 签收 and leads to NoteSignAct.
        order.put("orderState", "3");
        TransportDetailAct act = open(order);

        View sign = act.findViewById(R.id.btn_rate);
        assertEquals("签收", ((TextView) sign).getText().toString());
        sign.performClick();
        // Idling lets the click's posted work run so that the NoteSignAct intent is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(NoteSignAct.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("sourceModel"));
    }

    @Test
    public void signedWaybillNoLongerOffersToSign() throws Exception {
        Map<String, Object> order = OrderTests.order(OrderTests.login("13800000045", "1"));
        order.put("orderState", "3");
        TransportDetailAct act = open(order);
        assertEquals(View.VISIBLE, act.findViewById(R.id.btn_rate).getVisibility());

        // The record changes after the page has loaded. Posting ReloadDataEvent makes the detail
        // fetch again, and once the status reads 已签收, btn_rate is gone.
        order.put("orderState", "4");
        EventBus.getDefault().post(new ReloadDataEvent());
        OrderTests.waitFor(() -> "已签收".equals(text(act, R.id.tv_process)));
        assertEquals(View.GONE, act.findViewById(R.id.btn_rate).getVisibility());
    }
}
