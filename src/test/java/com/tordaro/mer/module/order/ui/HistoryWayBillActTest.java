/*
 * One Robolectric test runs against a single server shared by the class and closes its opened
 * screens after each test. It logs a shipper in, makes one unfinished and twelve finished
 * waybills, then opens history from the 运单 tab. Through the list it checks paging, refresh from
 * page one and the intent a row starts.
 */
package com.tordaro.mer.module.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.tordaro.mer.R;
import com.tordaro.mer.module.main.ui.fragment.TransportManagerFragment;
import com.tordaro.mer.module.order.OrderTests;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.ServerState;

/** 历史运单 (the 运单 tab's right button): finished waybills only, ten a page, refresh from page one, a row opens the history detail. */
@RunWith(RobolectricTestRunner.class)
public class HistoryWayBillActTest {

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
    public void pagesThroughTheFinishedWaybills() throws Exception {
        ServerState.User shipper = OrderTests.login("13800000081", "1");
        // State "2" is not a finished state, so this waybill must never show in history.
        OrderTests.order(shipper).put("orderState", "2");
        // Twelve finished waybills (state "5"), which is enough for a full first page and two rows
        // on the next.
        for (int i = 0; i < 12; i++) OrderTests.order(shipper).put("orderState", "5");
        TransportManagerFragment tab = OrderTests.transportTab();
        tab.getView().findViewById(R.id.tv_right).performClick();
        HistoryWayBillAct act = OrderTests.open(HistoryWayBillAct.class, shadowOf(tab.getActivity()).getNextStartedActivity());
        ListView list = act.findViewById(R.id.listView);
        // The first page holds ten of the twelve.
        OrderTests.waitFor(() -> list.getAdapter().getCount() == 10);
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("已完成", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_status)).getText().toString());

        // Page two brings the remaining two, for 12 rows.
        act.loadMore();
        OrderTests.waitFor(() -> list.getAdapter().getCount() == 12);
        assertEquals(12, list.getAdapter().getCount());

        // A thirteenth finished waybill, made last.
        Map<String, Object> latest = OrderTests.order(shipper);
        latest.put("orderState", "5");
        // A refresh reloads from page one, so the list drops back to ten rows, with the newest
        // waybill in the first row.
        act.refresh();
        OrderTests.waitFor(() -> list.getAdapter().getCount() == 10);
        assertEquals(latest.get("code"), ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_no)).getText().toString());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(TransportDetailAct.class.getName(), next.getComponent().getClassName());
        // A history row opens the detail with isHistory set to true.
        assertTrue(next.getBooleanExtra("isHistory", false));
    }
}
