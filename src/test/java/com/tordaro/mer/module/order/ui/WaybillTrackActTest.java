/*
 * Follows a waybill from its detail into the track page and checks the log list, a row's link, the
 * embedded web track and the back button. Before the detail opens, the waybill gets one log entry
 * on the server and is moved to orderState "2". With that setup, the list shows five rows, newest
 * first.
 */
package com.tordaro.mer.module.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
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

import standin.OrderApi;
import standin.ServerState;

/** 运单跟踪 (opened from the waybill detail's tv_follow): the waybill's log, its web track page, back. */
@RunWith(RobolectricTestRunner.class)
public class WaybillTrackActTest {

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
    public void showsTheLogNewestFirstThenTheWebTrack() throws Exception {
        ServerState.User shipper = OrderTests.login("13800000011", "1");
        Map<String, Object> order = OrderTests.order(shipper);
        // The log entry goes through the server's Orders module with a type and a position.
        OrderTests.server.state.module(OrderApi.Orders.class, OrderApi.Orders::new).log(order, "4", "31.23", "121.47");
        order.put("orderState", "2");
        TransportDetailAct detail = TransportDetailActTest.open(order);
        detail.findViewById(R.id.tv_follow).performClick();
        WaybillTrackAct act = OrderTests.open(WaybillTrackAct.class, shadowOf(detail).getNextStartedActivity());
        ListView list = act.findViewById(R.id.listView);
        // The adapter and its rows arrive asynchronously, so the test waits until the adapter
        // exists and holds all five rows.
        OrderTests.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);

        assertEquals("运输中", ((TextView) act.findViewById(R.id.tv_process)).getText().toString());
        String[] steps = {"运输中", "司机装货签到", "企业确认司机接单", "司机接单", "企业发布货源"};
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < steps.length; i++) {
            assertEquals(steps[i], ((TextView) adapter.getView(i, null, list).findViewById(R.id.tv_log)).getText().toString());
        }
        // Only the row at index 1 is checked for a visible link. Clicking it here only shows the
        // no-data toast.
        View link = adapter.getView(1, null, list).findViewById(R.id.tv_link);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        assertEquals("暂无磅单信息，请联系客服处理", ShadowToast.getTextOfLatestToast());

        act.findViewById(R.id.tv_track).performClick();
        // The web view loads after the click's posted work runs, so the looper is idled before the
        // last loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = act.findViewById(R.id.mapView);
        assertEquals("https://tracking.example/index.html#/car/carmap/" + order.get("orderId"), shadowOf(web).getLastLoadedUrl());

        act.findViewById(R.id.tv_back).performClick();
        assertTrue(act.isFinishing());
    }
}
