/*
 * Exercises the paged lists on the transport tab. The page helper switches to a tab and fetches
 * the list fragment that the ViewPager created for it, and the row helper reads one field from a
 * freshly built row. The seed data is eleven waiting waybills, one on-road waybill, and one
 * on-road waybill belonging to another shipper. The counts therefore show both the page size of
 * ten and that another shipper's waybills are left out.
 */
package com.tordaro.mer.module.order.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.fragment.BaseListFragment;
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

/** The home screen's 运单 tab: 待装货 / 运输中 list the shipper's waybills in that state, ten a page; a row opens the detail. */
@RunWith(RobolectricTestRunner.class)
public class WaybillListsTest {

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
     * Idling after the tab click lets the pager create the fragment. The lookup relies on the
     * "android:switcher:<pager id>:<position>" tag that FragmentPagerAdapter gives its fragments.
     */
    static BaseListFragment<?> page(TransportManagerFragment tab, int position) {
        tab.tabLayout.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (BaseListFragment<?>) tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.base_viewPager + ":" + position);
    }

    /**
     * The adapter builds a new row view for the position, and one TextView is read from it. This
     * is not the view shown on screen.
     */
    static String row(BaseListFragment<?> list, int position, int id) {
        ListView view = list.mListView;
        return ((TextView) view.getAdapter().getView(position, null, view).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheWaybillsOfEachStatePageByPage() throws Exception {
        ServerState.User shipper = OrderTests.login("13800000101", "1");
        // Eleven waiting waybills is one more than a page, so the second page holds exactly one.
        for (int i = 0; i < 11; i++) OrderTests.order(shipper);
        Map<String, Object> onRoad = OrderTests.order(shipper);
        onRoad.put("orderState", "2");
        // This on-road waybill belongs to another shipper, so the transporting list must still
        // show a single row.
        OrderTests.order(OrderTests.server.addUser("13800000102", "Abc12345", "1", "1")).put("orderState", "2");
        TransportManagerFragment tab = OrderTests.transportTab();

        BaseListFragment<?> waiting = page(tab, 1);
        OrderTests.waitFor(() -> waiting.adapter.getCount() == 10);
        assertEquals(10, waiting.adapter.getCount());
        assertEquals("待装货", row(waiting, 0, R.id.tv_status));
        waiting.loadNextPage();
        OrderTests.waitFor(() -> waiting.adapter.getCount() == 11);
        assertEquals(11, waiting.adapter.getCount());
        // A twelfth waiting waybill is added after paging. refreshData resets to a first page of
        // ten, and the new waybill must be row 0.
        Map<String, Object> latest = OrderTests.order(shipper);
        waiting.refreshData();
        OrderTests.waitFor(() -> waiting.adapter.getCount() == 10);
        assertEquals(latest.get("code"), row(waiting, 0, R.id.tv_no));

        BaseListFragment<?> transporting = page(tab, 2);
        OrderTests.waitFor(() -> transporting.adapter.getCount() > 0);
        assertEquals(1, transporting.adapter.getCount());
        assertEquals("运输中", row(transporting, 0, R.id.tv_status));
        // The item click with a null view still reaches the list's listener, which opens the
        // detail for position 0.
        transporting.mListView.performItemClick(null, 0, 0);
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(TransportDetailAct.class.getName(), next.getComponent().getClassName());
        assertEquals(onRoad.get("orderId"), next.getStringExtra("orderId"));
    }
}
