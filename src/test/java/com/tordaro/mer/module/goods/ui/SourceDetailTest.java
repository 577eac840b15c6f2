/*
 * Robolectric tests of a published source's detail screens and the modify screen they lead to. A
 * source is made on the shared StandInServer, the detail screen is opened by its id, and its text
 * views are checked. Entries in its popup menu then open the modify screen or close the source.
 * Quantity is changed through PublishTest.quantityInTons, so the modify screen must show the same
 * guiGeDialog as the publish form. Results are read back from the source map the server holds.
 */
package com.tordaro.mer.module.goods.ui;

import static com.tordaro.mer.module.address.AddressTestKit.click;
import static com.tordaro.mer.module.address.AddressTestKit.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.tordaro.mer.R;
import com.tordaro.mer.module.goods.GoodsTestKit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.ServerState;
import standin.StandInServer;

/** A published source's detail page: its fields from the server, modifying it, closing it. */
@RunWith(RobolectricTestRunner.class)
public class SourceDetailTest {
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

    static <T extends Activity> T open(Intent intent, Class<T> type) {
        return GoodsTestKit.open(type, intent);
    }

    static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    static DialogFragment dialog(FragmentActivity act, String tag) {
        return (DialogFragment) act.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void detailShowsTheSourceThenModifyAndClose() {
        ServerState.User user = login(server, "13800002001");
        // toleranceDays 2 is what adds +2天 to the load date checked below.
        Map<String, Object> source = GoodsTestKit.source(server, user, "toleranceDays", "2");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GoodsDetailAct.class)
                .putExtra("sourceId", (String) source.get("sourceId"));
        GoodsDetailAct act = open(intent, GoodsDetailAct.class);

        assertEquals("大米/100吨", text(act, R.id.tv_goods));
        assertEquals("50.00元/吨", text(act, R.id.tv_fee));
        // 50.00元/吨 over the kit's 100 吨 gives the 5000.00元 line (50 × 100).
        assertEquals("5000.00元", text(act, R.id.tv_dispatch));
        assertEquals("12月20日+2天", text(act, R.id.tv_load_time));
        assertEquals("等待司机接货", text(act, R.id.tv_tip));
        assertEquals("上海市黄浦区人民广场", text(act, R.id.tv_start_address));

        click(act.popupWindow.getContentView().findViewById(R.id.tv_modification_source));
        ModificationSourceActivity modify = open(shadowOf(act).getNextStartedActivity(), ModificationSourceActivity.class);
        // On this screen tv_load_address holds the quantity text.
        assertEquals("100吨", text(modify, R.id.tv_load_address));
        // This tap opens the quantity dialog that quantityInTons then fills.
        click(modify.findViewById(R.id.rl_hysl));
        PublishTest.quantityInTons(modify, "200");
        assertEquals("200吨", text(modify, R.id.tv_load_address));
        click(modify.findViewById(R.id.btn_commit));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The new size is stored as the text 200 in the same source map.
        assertEquals("200", source.get("size"));

        // Closing is done from the detail screen, which stays open underneath the modify screen.
        click(act.popupWindow.getContentView().findViewById(R.id.tv_close_source));
        assertEquals("货源已关闭", ShadowToast.getTextOfLatestToast());
        // After the close the source's sourceState reads 0, and the detail screen finishes.
        assertEquals("0", source.get("sourceState"));
        assertTrue(act.isFinishing());
    }

    @Test
    public void modifyingAShortHaulQuantityStoresTheNewPerCarLoad() {
        ServerState.User user = login(server, "13800002002");
        Map<String, Object> source = GoodsTestKit.source(server, user, "sourceModel", "2", "isTon", "1",
                "carLoadSize", "25", "carTimesTotal", "4");
        ShortGoodsDetailAct act = open(new Intent(ApplicationProvider.getApplicationContext(), ShortGoodsDetailAct.class)
                .putExtra("sourceId", (String) source.get("sourceId")), ShortGoodsDetailAct.class);
        // The short-haul detail screen offers the same modify entry, which opens the same modify
        // screen.
        click(act.popupWindow.getContentView().findViewById(R.id.tv_modification_source));
        ModificationSourceActivity modify = open(shadowOf(act).getNextStartedActivity(), ModificationSourceActivity.class);
        click(modify.findViewById(R.id.rl_hysl));
        PublishTest.quantityInTons(modify, "200");
        click(modify.findViewById(R.id.btn_commit));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // With carTimesTotal 4, 200 吨 gives a carLoadSize of 50 (200 / 4), where the earlier 25
        // matched 100 吨.
        assertEquals("50", source.get("carLoadSize"));
    }
}
