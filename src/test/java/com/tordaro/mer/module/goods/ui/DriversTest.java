/*
 * Robolectric tests that drive the goods module's driver screens against a local StandInServer.
 * Drivers and sources are created through the GoodsApi and GoodsTestKit helpers, and each screen
 * is opened with ids passed as intent extras. The tests then tap views and assert both what the
 * views show and what the server-side maps hold. One server serves every test in the class, so
 * data added by one test is still there for the next, and each test logs in with its own phone
 * number. @After calls GoodsTestKit.close after every test.
 */
package com.tordaro.mer.module.goods.ui;

import static com.tordaro.mer.module.address.AddressTestKit.click;
import static com.tordaro.mer.module.address.AddressTestKit.login;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.tordaro.mer.R;
import com.tordaro.mer.module.goods.GoodsTestKit;
import com.tordaro.mer.module.order.ui.TransportDetailAct;
import com.tordaro.mer.widget.GradeStarView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.GoodsApi;
import standin.OrderApi;
import standin.ServerState;
import standin.StandInServer;

/** The drivers of a source: who accepted it, confirming them, a driver's card with its truck and stars. */
@RunWith(RobolectricTestRunner.class)
public class DriversTest {
    @After
    public void closeScreens() {
        GoodsTestKit.close();
    }

    /**
     * Started once before the first test and stopped after the last. Drivers, sources and orders
     * therefore pile up across all tests in this class.
     */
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
     * Extras are read as key, value pairs: extras[0] is a key, extras[1] is its value, and so on.
     * An odd count makes the last key read past the array end and throw
     * ArrayIndexOutOfBoundsException.
     */
    private static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), type);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return GoodsTestKit.open(type, intent);
    }

    private static View row(Activity act, int position) {
        ListView list = act.findViewById(R.id.listView);
        // Robolectric does not lay out a ListView's rows by itself. populateItems builds them so
        // that getChildAt can return the row at that position.
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    @Test
    public void confirmingAnAcceptedDriverTakesTheSource() {
        ServerState.User user = login(server, "13800001001");
        Map<String, Object> source = GoodsTestKit.source(server, user);
        String id = (String) source.get("sourceId");
        // The first driver is added and accepted inline. Only 王师傅's id is kept, because he is the
        // one chosen and checked later.
        GoodsApi.accept(server, id, (String) GoodsApi.addDriver(server, "李师傅", "13900000001", "沪A12345").get("driverId"));
        String wang = (String) GoodsApi.addDriver(server, "王师傅", "13900000002", "沪B54321").get("driverId");
        GoodsApi.accept(server, id, wang);

        ConfirmDriverAct act = open(ConfirmDriverAct.class, "sourceId", id);
        // With no row ticked yet, the first confirm must stop at the 请先选择司机 toast.
        click(act.findViewById(R.id.btn_confirm));
        assertEquals("请先选择司机", ShadowToast.getTextOfLatestToast());
        // The name is checked before row 1 is ticked, so the driverId assertion at the end is
        // about the driver actually picked.
        assertEquals("王师傅", ((TextView) row(act, 1).findViewById(R.id.tv_name)).getText().toString());
        click(row(act, 1).findViewById(R.id.cb_choose));
        click(act.findViewById(R.id.btn_confirm));

        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        // These read the map returned when the source was created. The test therefore relies on
        // that being the server's own map, which the confirm updates.
        assertEquals("1", source.get("waybillCount"));
        assertEquals("1", source.get("receiveCount"));
        assertEquals(true, act.isFinishing());

        // the waybill made for him shows the source's load date and truck, and its driver row opens his card
        Map<String, Object> bill = server.state.module(OrderApi.Orders.class, OrderApi.Orders::new).list.get(0);
        TransportDetailAct detail = open(TransportDetailAct.class, "orderId", (String) bill.get("orderId"));
        assertEquals("12月20日", ((TextView) detail.findViewById(R.id.et_load_time)).getText().toString());
        assertEquals("不限 车长不限", ((TextView) detail.findViewById(R.id.et_car_type)).getText().toString());
        click(detail.findViewById(R.id.rl_ship_name));
        // Tapping the driver row starts his card screen. Only the driverId extra it carries is
        // checked here, not the screen itself.
        assertEquals(wang, shadowOf(detail).getNextStartedActivity().getStringExtra("driverId"));
    }

    @Test
    public void driverCardShowsTruckAndStars() {
        login(server, "13800001002");
        Map<String, Object> driver = GoodsApi.addDriver(server, "赵师傅", "13900000003", "苏E11111");
        ConfirmDriverInfoAct act = open(ConfirmDriverInfoAct.class, "driverId", (String) driver.get("driverId"));

        assertEquals("赵师傅", ((TextView) act.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("30吨", ((TextView) act.findViewById(R.id.tv_zzdw)).getText().toString());
        GradeStarView stars = act.findViewById(R.id.mGsStar);
        // Child 3 lit in #FF8400 and child 4 in #CCCCCC fix where the grade stops, between the
        // fourth and fifth children of the star view.
        assertEquals(Color.parseColor("#FF8400"), ((TextView) stars.getChildAt(3)).getCurrentTextColor());
        assertEquals(Color.parseColor("#CCCCCC"), ((TextView) stars.getChildAt(4)).getCurrentTextColor());
    }

    @Test
    public void findCarsListsTheFreeTrucks() {
        ServerState.User user = login(server, "13800001003");
        GoodsApi.addDriver(server, "钱师傅", "13900000004", "浙A22222");
        FindShipListAct act = open(FindShipListAct.class, "sourceId", (String) GoodsTestKit.source(server, user).get("sourceId"));

        ListView list = act.findViewById(R.id.listView);
        // The shared server may already hold drivers from other tests. So the row count is
        // compared with the server's whole driver list rather than a fixed number, and the driver
        // added here is looked for in the last row.
        assertEquals(GoodsApi.sources(server).drivers.size(), list.getAdapter().getCount());
        assertEquals("浙A22222", ((TextView) row(act, list.getAdapter().getCount() - 1).findViewById(R.id.tv_ship_name)).getText().toString());
    }

    @Test
    public void captainAndTruckPagesShowTheDriverTheyAreOpenedFor() {
        login(server, "13800001004");
        Map<String, Object> driver = GoodsApi.addDriver(server, "孙队长", "13900000005", "皖A33333");
        // totalOrder is set on the stored driver before the page opens. The 已完成12单 line then shows
        // that the page takes the count from the server.
        driver.put("totalOrder", "12");
        // The driver id and the two extra key, value pairs are passed through open's pairing;
        // captainName is what the tv_captain_name row must echo.
        CaptainDetailAct captain = open(CaptainDetailAct.class, "driverId", (String) driver.get("driverId"), "roleNum", "4", "captainName", "孙氏车队");

        assertEquals("已完成12单", ((TextView) captain.findViewById(R.id.tv_receipt)).getText().toString());
        assertEquals("车队长", ((TextView) captain.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals("孙氏车队", ((TextView) captain.findViewById(R.id.tv_captain_name)).getText().toString());
        GradeStarView stars = captain.findViewById(R.id.mGsStar);
        assertEquals(Color.parseColor("#FF8400"), ((TextView) stars.getChildAt(3)).getCurrentTextColor());

        // The truck page is opened for the same driver, so its name, truck type and tonnage come
        // from the driver added above.
        ShipCaptainInfoAct truck = open(ShipCaptainInfoAct.class, "carLinkId", "0", "driverId", (String) driver.get("driverId"));
        assertEquals("孙队长", ((TextView) truck.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("平板", ((TextView) truck.findViewById(R.id.tv_car_type)).getText().toString());
        assertEquals("30吨", ((TextView) truck.findViewById(R.id.tv_zzdw)).getText().toString());
    }
}
