/*
 * Checks the consignee statistics list. Two waybills are created for the same unloading phone, but
 * only one gets a log entry, and the list opened with flag "1" and state "1" must show only that
 * one. The consignee logs in before the activity opens, and tapping the row must open
 * TrackDetailAct with the same orderId.
 */
package com.tordaro.mer.module.order.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.tordaro.mer.R;
import com.tordaro.mer.module.order.OrderTests;
import com.tordaro.mer.module.receivingorder.ui.TrackDetailAct;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.OrderApi;
import standin.ServerState;

/** 统计详情 (consignee statistics, "发货" today): the waybills loaded today for this consignee. */
@RunWith(RobolectricTestRunner.class)
public class StaticsWayBillActTest {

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
    public void listsTodaysLoadedWaybills() throws Exception {
        ServerState.User shipper = OrderTests.server.addUser("13800000091", "Abc12345", "1", "1");
        Map<String, Object> loaded = OrderTests.order(shipper, "unloadPhone", "13900000092");
        // This second waybill has the same consignee but no log entry. The count of exactly one
        // below shows that it is left out.
        OrderTests.order(shipper, "unloadPhone", "13900000092");
        // The two waybills differ only in this log entry with type "4" and a position, so the
        // entry is what places this one in the list.
        OrderTests.server.state.module(OrderApi.Orders.class, OrderApi.Orders::new).log(loaded, "4", "31.23", "121.47");
        OrderTests.login("13900000092", "4");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), StaticsWayBillAct.class)
                .putExtra("flag", "1").putExtra("state", "1");
        StaticsWayBillAct act = OrderTests.open(StaticsWayBillAct.class, intent);
        ListView list = act.findViewById(R.id.listView);
        // The list fills asynchronously, so the test waits for a first row before counting.
        OrderTests.waitFor(() -> list.getAdapter().getCount() > 0);

        assertEquals(1, list.getAdapter().getCount());
        assertEquals(loaded.get("code"), ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_no)).getText().toString());
        // The click uses a row view built fresh by the adapter, not the row on screen.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(TrackDetailAct.class.getName(), next.getComponent().getClassName());
        assertEquals(loaded.get("orderId"), next.getStringExtra("orderId"));
    }
}
