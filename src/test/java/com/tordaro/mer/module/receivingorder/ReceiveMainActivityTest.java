/*
 * Drives the consignee's home screen under Robolectric against a server started once for the
 * class. It checks the waiting list's paging and the detail screen a row opens, then that a reused
 * row re-binds its piece count, then the statistics tab's counts per period. Each test seeds
 * waybills through ReceivingTests.waybill and opens screens with ReceivingTests.open, so the
 * @After hook can destroy them. It polls with ReceivingTests.await, because replies post to the
 * main looper only after arriving on network threads. Server state lives for the whole class, so
 * waybills one test adds stay visible to later tests unless removed.
 */
package com.tordaro.mer.module.receivingorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.tordaro.mer.R;
import com.tordaro.mer.module.order.ui.StaticsWayBillAct;
import com.tordaro.mer.module.order.ui.WaybillTrackAct;
import com.tordaro.mer.module.receivingorder.ui.ReceiveMainActivity;
import com.tordaro.mer.module.receivingorder.ui.TrackDetailAct;
import com.tordaro.mer.module.receivingorder.ui.fragment.ReceiveIndexFragment;
import com.tordaro.mer.module.receivingorder.ui.fragment.ReceiveInTransitFragment;
import com.tordaro.mer.module.receivingorder.ui.fragment.StaticFragment;
import com.tordaro.mer.widget.bottombar.BottomBar;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import standin.OrderApi;
import standin.StandInServer;

/** The consignee's home (as StartActivity opens it): the waybill lists, a waybill's detail, statistics by period. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveMainActivityTest {
    /**
     * Shared by all tests; its users and orders persist between them.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        // Must run before any waybill is seeded, because waybill reads the shipper this sets.
        ReceivingTests.addUsers(server);
    }

    @Before
    public void signIn() {
        // Stored before each test so the app's first request logs in as the consignee.
        ReceivingTests.signIn();
    }

    @After
    public void close() {
        // Destroys every screen the test opened, so the next test starts with none alive.
        ReceivingTests.closeAll();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void waitingListPagesAndOpensTheDetailWithDriverCallAndTrack() throws Exception {
        // Eleven waiting waybills: the assertions expect a first page of 10 and exactly one more
        // row after loadNextPage.
        for (int i = 0; i < 11; i++) ReceivingTests.waybill(server, "1", "0");
        ReceiveMainActivity home = ReceivingTests.open(ReceiveMainActivity.class, null);
        ReceiveIndexFragment index = (ReceiveIndexFragment) home.fragments[0];
        // The index tab's first child fragment is the waiting list.
        ReceiveInTransitFragment waiting = (ReceiveInTransitFragment) index.getChildFragmentManager().getFragments().get(0);
        // Polls up to 500 rounds of 10 ms of sleep plus looper time, so about 5 s at most before
        // the assertion reports a mismatch.
        ReceivingTests.await(() -> waiting.adapter.getCount() == 10);
        assertEquals(10, waiting.adapter.getCount());
        assertFalse("no loading dialog left over the lists", home.loadingDialog.isShowing());
        waiting.loadNextPage();
        ReceivingTests.await(() -> waiting.adapter.getCount() == 11);
        assertEquals(11, waiting.adapter.getCount());

        // Position 0 with a null view and id 0 is enough to fire the list's item-click listener.
        waiting.mListView.performItemClick(null, 0, 0);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(TrackDetailAct.class.getName(), detail.getComponent().getClassName());
        // Looks the order up on the server by the intent's orderId, so the later checks compare
        // against the server's code rather than a fixed value.
        Map<String, Object> order = server.state.module(OrderApi.Orders.class, OrderApi.Orders::new)
                .find(detail.getStringExtra("orderId"));
        TrackDetailAct act = ReceivingTests.open(TrackDetailAct.class, detail);
        TextView number = act.findViewById(R.id.tv_track_number);
        // An empty number means the detail reply has not been applied yet.
        ReceivingTests.await(() -> number.getText().length() > 0);
        assertEquals(order.get("code"), number.getText().toString());
        assertEquals("张师傅", ((TextView) act.findViewById(R.id.tv_drivername)).getText().toString());
        // Built from the seeded waybill's sourceType and amount, with the unit shown as 吨.
        assertEquals("钢材/10吨", ((TextView) act.findViewById(R.id.et_goods)).getText().toString());
        assertFalse(act.findViewById(R.id.btn_confirm).isEnabled());

        // Granted up front so the call button goes straight to its confirmation dialog.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CALL_PHONE);
        ReceivingTests.click(act.findViewById(R.id.iv_call));
        ReceivingTests.await(() -> ShadowDialog.getLatestDialog() != null);
        ReceivingTests.click(ShadowDialog.getLatestDialog().findViewById(com.mirovio.library.R.id.positiveButton));
        Intent call = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number is the seeded waybill's driverPhone.
        assertEquals("tel:13700000007", call.getDataString());

        ReceivingTests.click(act.findViewById(R.id.tv_follow));
        Intent track = shadowOf(act).getNextStartedActivity();
        assertEquals(WaybillTrackAct.class.getName(), track.getComponent().getClassName());
        // The tracking screen is keyed by the waybill code, not by the orderId the detail
        // received.
        assertEquals(order.get("code"), track.getStringExtra("orderNo"));
    }

    @Test
    public void aRowReusedFromABatchWaybillShowsThePieceCountOfTheNext() throws Exception {
        Map<String, Object> batch = ReceivingTests.waybill(server, "1", "0");
        // The returned map is the record the server's orders list holds, as the removal in finally
        // relies on, so this edit reaches the app's next fetch.
        batch.put("isTon", "1");
        Map<String, Object> plain = ReceivingTests.waybill(server, "1", "0");
        try {
            ReceiveMainActivity home = ReceivingTests.open(ReceiveMainActivity.class, null);
            ReceiveIndexFragment index = (ReceiveIndexFragment) home.fragments[0];
            ReceiveInTransitFragment waiting = (ReceiveInTransitFragment) index.getChildFragmentManager().getFragments().get(0);
            ReceivingTests.await(() -> waiting.adapter.getCount() >= 2);
            // With a null convertView the adapter inflates a fresh row; here it is the batch
            // waybill's row, with the amount hidden.
            View row = waiting.adapter.getView(1, null, waiting.mListView);
            assertEquals(View.GONE, row.findViewById(R.id.tv_amount).getVisibility());
            // Passing that row back as convertView for position 0 requires the adapter to make
            // tv_amount visible again, not leave it GONE.
            row = waiting.adapter.getView(0, row, waiting.mListView);
            assertEquals(View.VISIBLE, row.findViewById(R.id.tv_amount).getVisibility());
            assertEquals("10", ((TextView) row.findViewById(R.id.tv_amount)).getText().toString());
        } finally {
            OrderApi.Orders orders = server.state.module(OrderApi.Orders.class, OrderApi.Orders::new);
            // Both seeded waybills are removed even on failure, so other tests' lists don't
            // include them.
            orders.list.remove(batch);
            orders.list.remove(plain);
        }
    }

    @Test
    public void statisticsCountByPeriodAndOpenTheCountedWaybills() throws Exception {
        OrderApi.Orders orders = server.state.module(OrderApi.Orders.class, OrderApi.Orders::new);
        // Two waybills in state "4", each given a "6" log entry.
        orders.log(ReceivingTests.waybill(server, "4", "0"), "6", "", "");
        Map<String, Object> earlier = ReceivingTests.waybill(server, "4", "0");
        orders.log(earlier, "6", "", "");
        @SuppressWarnings("unchecked")
        List<Map<String, String>> logs = (List<Map<String, String>>) earlier.get("logs");
        // The second one's last log time is moved back 3 × 86,400,000 ms = 3 days, so it falls
        // outside the default period but inside the 7-day one: counts 1, then 2.
        logs.get(logs.size() - 1).put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - 3 * 86400000L)));

        ReceiveMainActivity home = ReceivingTests.open(ReceiveMainActivity.class, null);
        ((BottomBar) home.findViewById(R.id.entrance_bar)).setCurrentItem(1);
        // Index 1 is the statistics tab just selected on the bottom bar.
        StaticFragment statics = (StaticFragment) home.fragments[1];
        // The getView check keeps text from hitting a null view before the tab's fragment has
        // created it.
        ReceivingTests.await(() -> statics.getView() != null && "1".equals(text(statics, R.id.tv_qs_count)));
        assertEquals("1", text(statics, R.id.tv_qs_count));

        ReceivingTests.click(statics.getView().findViewById(R.id.tv_param));
        // The period popup is shown from tv_param; tv_week picks the 7-day period.
        ReceivingTests.click(statics.popupWindow.getContentView().findViewById(R.id.tv_week));
        ReceivingTests.await(() -> "2".equals(text(statics, R.id.tv_qs_count)));
        assertEquals("近7天", text(statics, R.id.tv_param));
        assertEquals("2", text(statics, R.id.tv_qs_count));

        ReceivingTests.click(statics.getView().findViewById(R.id.rl_qs));
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(StaticsWayBillAct.class.getName(), list.getComponent().getClassName());
        // The counted row opens the waybill list with flag and state both "3".
        assertEquals("3", list.getStringExtra("flag"));
        assertEquals("3", list.getStringExtra("state"));
    }

    /**
     * Needs the fragment's view to exist; it reads the TextView's current text.
     */
    static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }
}
