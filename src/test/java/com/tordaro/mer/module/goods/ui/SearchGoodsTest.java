/*
 * Robolectric tests for the form that searches a user's own sources. Filters come from an address
 * result, a wheel dialog, the goods-sort picker, a date picker and a status checkbox. Pressing
 * next starts the result screen for a result, with every filter packed into a SearchGoodsEvent
 * under the event extra. The first test opens the result screen with that same intent and checks
 * that only the matching source is listed. The second checks that the status flag follows the
 * checkbox on each search.
 */
package com.tordaro.mer.module.goods.ui;

import static com.tordaro.mer.module.address.AddressTestKit.click;
import static com.tordaro.mer.module.address.AddressTestKit.login;
import static com.tordaro.mer.module.address.AddressTestKit.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.tordaro.mer.R;
import com.tordaro.mer.module.goods.GoodsTestKit;
import com.tordaro.mer.module.address.entity.Address;
import com.tordaro.mer.module.goods.entity.SearchGoodsEvent;
import com.tordaro.mer.module.main.ui.fragment.SearchGoodResultAct;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import standin.ServerState;
import standin.StandInServer;

/** Searching one's own sources: the form hands its filters to the result list. */
@RunWith(RobolectricTestRunner.class)
public class SearchGoodsTest {
    @After
    public void closeScreens() {
        GoodsTestKit.close();
    }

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
    public void filtersGoToTheResultList() {
        ServerState.User user = login(server, "13800005001");
        Map<String, String> from = saved(server, user, "仓库");
        // Both sources use today's date as their load date and the same carType. They differ only
        // in load address and goods type, which the filters below must tell apart.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        GoodsTestKit.source(server, user, "loadId", from.get("addressId"), "carType", "2", "sourceType", "煤", "loadDate", today);
        GoodsTestKit.source(server, user, "carType", "2", "loadDate", today);
        SearchGoodsAct form = GoodsTestKit.open(SearchGoodsAct.class, new Intent(ApplicationProvider.getApplicationContext(), SearchGoodsAct.class));

        click(form.findViewById(R.id.rl_load_address));
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        // The address picker is skipped: the saved map is round-tripped through Gson into an
        // Address and returned as the picker's result.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("address", new Gson().fromJson(new Gson().toJson(from), Address.class)));
        click(form.findViewById(R.id.rl_car_type));
        DialogFragment cargo = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("CBLXDialog");
        ((WheelView) cargo.requireDialog().findViewById(R.id.wheelview)).setCurrentItem(1);
        click(cargo.requireDialog().findViewById(R.id.tv_confirm));
        click(form.findViewById(R.id.rl_source_type));
        ShadowActivity.IntentForResult goods = shadowOf(form).getNextStartedActivityForResult();
        GoodSortChooseAct sort = GoodsTestKit.open(GoodSortChooseAct.class, goods.intent);
        click(sort.findViewById(R.id.tv_27));
        click(sort.findViewById(R.id.btn_confirm));
        shadowOf(form).receiveResult(goods.intent, Activity.RESULT_OK, shadowOf(sort).getResultIntent());
        click(form.findViewById(R.id.tv_load_date_start));
        // Hands the picker's current choice back to the form as the start date.
        form.timePicker.returnData();
        // Ticking cb_jdz sets the event's flag to 5.
        click(form.findViewById(R.id.cb_jdz));
        click(form.findViewById(R.id.btn_next));

        // The filters reach the result screen only through this event extra.
        Intent results = shadowOf(form).getNextStartedActivityForResult().intent;
        SearchGoodsEvent event = (SearchGoodsEvent) results.getSerializableExtra("event");
        assertEquals(from.get("addressId"), event.loadId);
        assertEquals("2", event.carType);
        assertEquals("5", event.flag);
        // The result screen is opened with the same intent, so it runs its query from the event
        // the form built.
        SearchGoodResultAct list = GoodsTestKit.open(SearchGoodResultAct.class, results);
        ListView rows = list.findViewById(R.id.listView);
        // Only the 煤 source matches the filters. The second source, without that load address or
        // goods type, is left out.
        assertEquals(1, rows.getAdapter().getCount());
        shadowOf(rows).populateItems();
        assertEquals("煤", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_sort)).getText().toString());
    }

    @Test
    public void aStatusUntickedAfterASearchIsNoLongerSent() {
        login(server, "13800005002");
        SearchGoodsAct form = GoodsTestKit.open(SearchGoodsAct.class, new Intent(ApplicationProvider.getApplicationContext(), SearchGoodsAct.class));
        click(form.findViewById(R.id.cb_jdz));
        click(form.findViewById(R.id.btn_next));
        // Each press of next starts a new result request, and these are read back in the order
        // they were started.
        assertEquals("5", ((SearchGoodsEvent) shadowOf(form).getNextStartedActivityForResult().intent.getSerializableExtra("event")).flag);
        click(form.findViewById(R.id.cb_jdz));
        click(form.findViewById(R.id.btn_next));
        // Unticking must clear flag to null rather than keep the 5 from the earlier search.
        assertNull(((SearchGoodsEvent) shadowOf(form).getNextStartedActivityForResult().intent.getSerializableExtra("event")).flag);
    }
}
