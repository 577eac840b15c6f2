/*
 * Walks a short-haul source from publishing to bill checking on a StandInServer shared by the
 * class. A driver accepts the source, the shipper confirms him, and the detail screen's menu opens
 * the billing list. The test then tries to cancel his waybill. Cancelling is first refused, then
 * succeeds after the test moves the waybill to state 2 on the server and refreshes.
 */
package com.tordaro.mer.module.goods.ui;

import static com.tordaro.mer.module.address.AddressTestKit.click;
import static com.tordaro.mer.module.address.AddressTestKit.login;
import static com.tordaro.mer.module.address.AddressTestKit.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.tordaro.mer.R;
import com.tordaro.mer.module.goods.GoodsTestKit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.GoodsApi;
import standin.OrderApi;
import standin.ServerState;
import standin.StandInServer;

/** A short-haul source's bill checking: its waybills per driver, cancelling one. */
@RunWith(RobolectricTestRunner.class)
public class BillingListTest {
    /**
     * Destroys every screen GoodsTestKit opened; this test keeps several alive at once.
     */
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

    /**
     * Passes straight through to GoodsTestKit.open, which records the screen for closeScreens.
     */
    static <T extends Activity> T open(Intent intent, Class<T> type) {
        return GoodsTestKit.open(type, intent);
    }

    @Test
    public void waybillsOfTheSourceGroupedByDriverAndOneCancelled() {
        ServerState.User user = login(server, "13800007001");
        // Extra fields come as name, value pairs that add to or override the default form: model
        // 2, by ton, 25 per truck.
        Map<String, Object> source = GoodsTestKit.source(server, user, "sourceModel", "2", "isTon", "1", "carLoadSize", "25");
        String id = (String) source.get("sourceId");
        // Registers a driver and has him accept the source, which gives the confirm screen one row
        // to tick.
        GoodsApi.accept(server, id, (String) GoodsApi.addDriver(server, "郑师傅", "13900000021", "苏A77777").get("driverId"));
        ConfirmDriverAct confirm = open(new Intent(ApplicationProvider.getApplicationContext(), ConfirmDriverAct.class)
                .putExtra("sourceId", id), ConfirmDriverAct.class);
        ListView drivers = confirm.findViewById(R.id.listView);
        shadowOf(drivers).populateItems();
        click(drivers.getChildAt(0).findViewById(R.id.cb_choose));
        click(confirm.findViewById(R.id.btn_confirm));

        ShortGoodsDetailAct detail = open(new Intent(ApplicationProvider.getApplicationContext(), ShortGoodsDetailAct.class)
                .putExtra("sourceId", id), ShortGoodsDetailAct.class);
        click(detail.popupWindow.getContentView().findViewById(R.id.tv_billing));
        // The billing list opens with the exact intent the detail screen started, so its extras
        // are the ones the app builds.
        ShortBillingListActivity bills = open(shadowOf(detail).getNextStartedActivity(), ShortBillingListActivity.class);
        ListView list = bills.findViewById(R.id.listView);
        shadowOf(list).populateItems();
        // The row shows the driver with his count of accepted waybills.
        assertEquals("郑师傅(已接1单)", ((TextView) list.getChildAt(0).findViewById(R.id.tv_chauffeur_name)).getText().toString());

        click(list.getChildAt(0).findViewById(R.id.cb_pitch_chauffeur));
        click(bills.findViewById(R.id.tv_right));
        click(bills.popupWindow.getContentView().findViewById(R.id.tv_delete_source));
        // The waybill has not been loaded yet, so cancelling is refused with a toast before any
        // confirm dialog appears.
        assertEquals("请选择运输中或已卸货的订单进行该操作", ShadowToast.getTextOfLatestToast());

        // Takes the first waybill straight from the server's order module, so the test can change
        // its state and check it later.
        Map<String, Object> waybill = server.state.module(OrderApi.Orders.class, OrderApi.Orders::new).list.get(0);
        waybill.put("orderState", "2"); // the driver loaded the goods
        // refresh reloads the list, so the rows are laid out and the driver is ticked again before
        // the retry.
        bills.refresh();
        settle();
        shadowOf(list).populateItems();
        click(list.getChildAt(0).findViewById(R.id.cb_pitch_chauffeur));
        click(bills.findViewById(R.id.tv_right));
        click(bills.popupWindow.getContentView().findViewById(R.id.tv_delete_source));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        assertEquals("运单已取消", ShadowToast.getTextOfLatestToast());
        // The server marks the cancelled waybill with state 7.
        assertEquals("7", waybill.get("orderState"));
    }
}
