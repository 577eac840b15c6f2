/*
 * Exercises the home screen's waybill tab: one goods source and three waybills in states "1" to
 * "3" must each appear alone on their own page and open the matching detail screen. The history
 * and search buttons must open their screens. A second test checks that a search run after loading
 * a second page shows only the first page of its results. Orders are created on the StandInServer
 * through OrderApi, and their state is set afterwards on the returned map, which the server then
 * lists by.
 */
package com.tordaro.mer.module.main.ui.fragment;

import static com.tordaro.mer.module.main.MainTestSupport.await;
import static com.tordaro.mer.module.main.MainTestSupport.click;
import static com.tordaro.mer.module.main.MainTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.fragment.BaseListFragment;
import com.tordaro.mer.module.goods.GoodsTestKit;
import com.tordaro.mer.module.goods.ui.GoodsDetailAct;
import com.tordaro.mer.module.main.MainTestSupport;
import com.tordaro.mer.module.main.ui.MainActivity;
import com.tordaro.mer.module.order.ui.HistoryWayBillAct;
import com.tordaro.mer.module.order.ui.SearchOrderAct;
import com.tordaro.mer.module.order.ui.TransportDetailAct;
import com.tordaro.mer.widget.bottombar.BottomBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import standin.OrderApi;
import standin.ServerState;
import standin.StandInServer;

/** The home's waybill tab: to confirm, to load, in transit, to sign; history and search. */
@RunWith(RobolectricTestRunner.class)
public class TransportManagerFragmentTest {
    StandInServer server;
    ServerState.User user;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        user = MainTestSupport.signIn(server, "13800000041");
    }

    @After
    public void tearDown() throws Exception {
        MainTestSupport.closeAll();
        server.stop();
    }

    /**
     * Creates a waybill with fixed source and driver fields, then overwrites its orderState on the
     * returned map; the state is what sorts it onto a tab.
     */
    Map<String, Object> waybill(String state, String driver) {
        Map<String, Object> order = OrderApi.newOrder(server, user,
                Map.of("sourceType", "钢材", "startCity", "上海市", "endCity", "杭州市", "loadingDate", "2026-03-05"),
                Map.of("driverName", driver, "mobile", "13700000007", "carNo", "沪A12345"));
        order.put("orderState", state);
        return order;
    }

    @Test
    public void fourListsLoadAndOpenTheirDetailsHistoryAndSearchOpen() throws Exception {
        Map<String, Object> source = GoodsTestKit.source(server, user, "sourceType", "大米");
        // Indexes line up with the tab pages below: 0 is the goods source for the first page, and
        // 1 to 3 are waybills in states "1", "2" and "3".
        Map<String, Object>[] orders = new Map[]{source, waybill("1", "张师傅"), waybill("2", "李师傅"), waybill("3", "王师傅")};
        MainActivity main = MainTestSupport.open(MainActivity.class, new Intent());
        click(((BottomBar) main.findViewById(R.id.entrance_bar)).tabContainer.getChildAt(1));
        TransportManagerFragment tab = (TransportManagerFragment) main.fragments[2];
        // Page classes in the tab layout's order; the loop clicks tab i and expects page i.
        List<Class<? extends BaseListFragment<?>>> pages = List.of(MerchantGoodSourceFragment.class, WaitLoadFragment.class, TransportFragment.class, SignItFragment.class);
        for (int i = 0; i < pages.size(); i++) {
            click(tab.tabLayout.getChildAt(i));
            BaseListFragment<?> list = IndexFragmentTest.page(tab, pages.get(i));
            // Exactly one row per page shows that each state is listed on its own page only.
            await(() -> list.adapter != null && list.adapter.getCount() == 1);
            assertEquals(1, list.adapter.getCount());
            list.mListView.performItemClick(null, 0, 0);
            Intent detail = shadowOf(main).getNextStartedActivity();
            // The first page lists sources, which open GoodsDetailAct by sourceId; the waybill
            // pages show the driver and open TransportDetailAct by orderId.
            if (i == 0) {
                assertEquals("大米", IndexFragmentTest.text(list, 0, R.id.tv_sort));
                assertEquals(GoodsDetailAct.class.getName(), detail.getComponent().getClassName());
                assertEquals(source.get("sourceId"), detail.getStringExtra("sourceId"));
            } else {
                assertEquals(orders[i].get("driverName"), IndexFragmentTest.text(list, 0, R.id.tv_driver));
                assertEquals(TransportDetailAct.class.getName(), detail.getComponent().getClassName());
                assertEquals(orders[i].get("orderId"), detail.getStringExtra("orderId"));
            }
        }
        // tvRight leads to the history screen and tvLeft to search.
        click(tab.tvRight);
        assertEquals(HistoryWayBillAct.class.getName(), started(main));
        click(tab.tvLeft);
        assertEquals(SearchOrderAct.class.getName(), started(main));
    }

    @Test
    public void aSearchAfterTheSecondPageShowsTheFirstPageOfItsResults() throws Exception {
        // Eleven in-transit waybills plus the one below make 12, so the first page shows 10 and
        // the next page brings the count to 12.
        for (int i = 0; i < 11; i++) {
            waybill("2", "张师傅");
        }
        // Only this waybill's plate matches the "沪B" search text.
        OrderApi.newOrder(server, user, Map.of("sourceType", "钢材", "loadingDate", "2026-03-05"),
                Map.of("driverName", "李师傅", "mobile", "13700000008", "carNo", "沪B67890")).put("orderState", "2");
        MainActivity main = MainTestSupport.open(MainActivity.class, new Intent());
        click(((BottomBar) main.findViewById(R.id.entrance_bar)).tabContainer.getChildAt(1));
        TransportManagerFragment tab = (TransportManagerFragment) main.fragments[2];
        click(tab.tabLayout.getChildAt(2));
        TransportFragment list = IndexFragmentTest.page(tab, TransportFragment.class);
        await(() -> list.adapter != null && list.adapter.getCount() == 10);
        list.loadNextPage();
        await(() -> list.adapter.getCount() == 12);
        list.mEtSeek.setText("沪B");
        click(list.mButSeek);
        // The count must drop from 12 to 1; keeping the second page's offset for the search would
        // not return this single match.
        await(() -> list.adapter.getCount() == 1);
        assertEquals(1, list.adapter.getCount());
        assertEquals("李师傅", IndexFragmentTest.text(list, 0, R.id.tv_driver));
    }
}
