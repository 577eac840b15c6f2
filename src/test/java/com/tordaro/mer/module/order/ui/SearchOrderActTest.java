/*
 * Two Robolectric tests cover the waybill search screen and share one server per class, closing
 * their opened screens after each test. The first makes four waybills that differ by publisher,
 * loading place and state, so that only one matches every filter. It then sets an invalid date
 * range, a status, a loading place and a publisher, and checks the search parameters. It opens the
 * result screen and checks the single match and the orderId its row passes on. The second test
 * checks that clearing the form lets a start date later than the old end date be taken.
 */
package com.tordaro.mer.module.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.tordaro.mer.R;
import com.tordaro.mer.module.address.entity.Address;
import com.tordaro.mer.module.address.ui.ChooseAddressAct;
import com.tordaro.mer.module.order.OrderTests;
import com.tordaro.mer.module.order.entity.SearchOrderHashMap;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.ServerState;

/** 搜索运单 (history's search icon): status, loading place, publisher, date range; the result screen lists the matching waybills. */
@RunWith(RobolectricTestRunner.class)
public class SearchOrderActTest {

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
    public void findsTheRunningWaybillsOfOnePublisherFromOnePlace() throws Exception {
        ServerState.User me = OrderTests.login("13800000071", "1");
        // A second publisher, whose waybills must stay out of this shipper's search.
        ServerState.User other = OrderTests.server.addUser("13800000072", "Abc12345", "1", "1");
        // The only waybill matching every filter: this shipper's, loaded at place 11, in state
        // "2".
        Map<String, Object> mine = OrderTests.order(me, "loadId", "11");
        mine.put("orderState", "2");
        // Same place and state but the other publisher, so it is filtered out by creator.
        OrderTests.order(other, "loadId", "11").put("orderState", "2");
        // Same publisher and state but place 12, so it is filtered out by loadId.
        OrderTests.order(me, "loadId", "12").put("orderState", "2");
        // Same publisher and place but the order's default state, so it is filtered out by status.
        OrderTests.order(me, "loadId", "11");
        HistoryWayBillAct history = OrderTests.open(HistoryWayBillAct.class, new Intent(ApplicationProvider.getApplicationContext(), HistoryWayBillAct.class));
        history.findViewById(R.id.imgv_right).performClick();
        SearchOrderAct act = OrderTests.open(SearchOrderAct.class, shadowOf(history).getNextStartedActivity());
        // The publisher list loads asynchronously.
        OrderTests.waitFor(() -> act.userDetails != null);
        // The other user cannot be picked as a publisher.
        assertFalse(act.userDetails.stream().anyMatch(u -> u.getUserId().equals(other.userId)));

        act.findViewById(R.id.tv_create_time_end).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup picker = act.timePicker.getDialogContainerLayout();
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
        act.findViewById(R.id.tv_create_time_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WheelView year = (WheelView) ((ViewGroup) picker.getChildAt(1)).getChildAt(0);
        // Moving the year wheel one step puts the start date a year after the end date.
        year.setCurrentItem(year.getCurrentItem() + 1);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
        assertEquals("发布日期的开始日期应小于或等于结束日期", ShadowToast.getTextOfLatestToast());
        // The rejected start date is not kept.
        assertEquals("", ((TextView) act.findViewById(R.id.tv_create_time_start)).getText().toString());

        act.findViewById(R.id.rl_status).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The status dialog is looked up by its fragment tag.
        DialogFragment status = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("orderStatusDialog");
        status.getView().findViewById(R.id.tv_ysz).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 运输中 is the status that later appears as flag "2".
        assertEquals("运输中", ((TextView) act.findViewById(R.id.tv_status)).getText().toString());

        act.findViewById(R.id.rl_load_address).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(act).getNextStartedActivity();
        assertEquals(ChooseAddressAct.class.getName(), pick.getComponent().getClassName());
        Address shanghai = new Gson().fromJson("{\"addressId\":\"11\",\"name\":\"上海仓\"}", Address.class);
        // Delivers the address as if ChooseAddressAct had returned it; its addressId 11 becomes
        // loadId "11".
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("address", shanghai));
        assertEquals("上海仓", ((TextView) act.findViewById(R.id.tv_load_address)).getText().toString());

        act.findViewById(R.id.nice_spinner).performClick();
        // The +1 skips the spinner's first entry, which has no matching userDetails item.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestListPopupWindow().performItemClick(act.userDetails.indexOf(
                act.userDetails.stream().filter(u -> u.getUserId().equals(me.userId)).findFirst().get()) + 1);
        act.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(act).getNextStartedActivity();
        Map<String, String> params = ((SearchOrderHashMap) next.getSerializableExtra("param")).getParams();
        // Each chosen filter arrives in the parameters: status as "2", the publisher's userId as
        // creator, and the place as loadId.
        assertEquals("2", params.get("flag"));
        assertEquals(me.userId, params.get("creator"));
        assertEquals("11", params.get("loadId"));

        SearchOrderResultAct result = OrderTests.open(SearchOrderResultAct.class, next);
        ListView list = result.findViewById(R.id.listView);
        OrderTests.waitFor(() -> list.getAdapter().getCount() > 0);
        // Exactly one waybill survives all three filters.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(mine.get("code"), ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_no)).getText().toString());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Tapping the result row passes that waybill's orderId on.
        assertEquals(mine.get("orderId"), shadowOf(result).getNextStartedActivity().getStringExtra("orderId"));
    }

    @Test
    public void clearingDropsTheEndDateSoALaterStartDateIsTaken() throws Exception {
        OrderTests.login("13800000073", "1");
        SearchOrderAct act = OrderTests.open(SearchOrderAct.class, new Intent(ApplicationProvider.getApplicationContext(), SearchOrderAct.class));
        // The same picker container serves both date fields, so it is fetched once.
        ViewGroup picker = act.timePicker.getDialogContainerLayout();
        act.findViewById(R.id.tv_create_time_end).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
        // tv_right clears the form, including the end date set just before.
        act.findViewById(R.id.tv_right).performClick();

        act.findViewById(R.id.tv_create_time_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WheelView year = (WheelView) ((ViewGroup) picker.getChildAt(1)).getChildAt(0);
        year.setCurrentItem(year.getCurrentItem() + 1);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
        // With no end date left, a start date a year ahead is accepted.
        assertFalse(((TextView) act.findViewById(R.id.tv_create_time_start)).getText().toString().isEmpty());
    }
}
