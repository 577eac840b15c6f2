/*
 * Changes a waybill's price, amount and unloading place through the page opened from the detail's
 * menu. It then checks the server record and the detail's refreshed total. A place is first added
 * to the shipper's address book on the server. The page's result is then handed back to the detail
 * by hand, which makes the detail reload.
 */
package com.tordaro.mer.module.order.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tordaro.mer.R;
import com.tordaro.mer.module.address.entity.Address;
import com.tordaro.mer.module.address.ui.ChooseAddressAct;
import com.tordaro.mer.module.order.OrderTests;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import standin.AddressApi;
import standin.ServerState;

/** 信息变更 from the waybill detail's "更多" menu: a new price, amount and unloading place are saved on the waybill. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTransportActTest {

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
    public void newPriceAmountAndUnloadingPlaceAreSaved() throws Exception {
        ServerState.User shipper = OrderTests.login("13800000061", "1");
        Map<String, Object> order = OrderTests.order(shipper);
        Map<String, String> place = new HashMap<>();
        place.put("addressId", "77");
        place.put("name", "宁波仓");
        place.put("province", "浙江省");
        place.put("city", "宁波市");
        place.put("county", "北仑区");
        place.put("detailAddress", "港口路8号");
        // The place is stored in the address book keyed by the shipper's phone, before any page
        // opens.
        OrderTests.server.state.module(AddressApi.State.class, AddressApi.State::new).book(shipper.phone).add(place);
        TransportDetailAct detail = TransportDetailActTest.open(order);
        detail.findViewById(R.id.tv_right).performClick();
        detail.popupWindow.getContentView().findViewById(R.id.tv_update_source).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        UpdateTransportAct act = OrderTests.open(UpdateTransportAct.class, intent);

        assertEquals("钢材/120元/吨", ((TextView) act.findViewById(R.id.tv_goods_info)).getText().toString());
        EditText money = act.findViewById(R.id.et_money);
        // Zero is the boundary case, and commit must refuse it with the toast asserted below.
        money.setText("0");
        act.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入大于0金额", ShadowToast.getTextOfLatestToast());
        // Idling lets the toast and any posted work from the refused commit settle before the next
        // click.
        shadowOf(Looper.getMainLooper()).idle();

        act.findViewById(R.id.rl_load_address).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(act).getNextStartedActivity();
        assertEquals(ChooseAddressAct.class.getName(), pick.getComponent().getClassName());
        // A Gson round trip turns the place map into an Address with the same field values, in the
        // form the picker result carries.
        Address address = new Gson().fromJson(new Gson().toJson(place), Address.class);
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("address", address));
        // The shown address joins province, city, county and detail address with no separators.
        // The same string is later saved as endLoc.
        assertEquals("浙江省宁波市北仑区港口路8号", ((TextView) act.findViewById(R.id.tv_load_address)).getText().toString());

        money.setText("150");
        ((EditText) act.findViewById(R.id.et_transport_num)).setText("32");
        act.findViewById(R.id.btn_commit).performClick();
        // The page finishes only after the save succeeds, so waiting for isFinishing covers the
        // request.
        OrderTests.waitFor(act::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals("150.00", order.get("price"));
        assertEquals("32", order.get("amount"));
        // Freight is price times amount: 150 × 32 = 4800.00, kept to two decimals like the price.
        assertEquals("4800.00", order.get("freight"));
        assertEquals("浙江省宁波市北仑区港口路8号", order.get("endLoc"));
        // Robolectric does not pass results between activities, so the detail gets its own request
        // intent back with RESULT_OK. That makes it reload and show the new total.
        shadowOf(detail).receiveResult(intent, Activity.RESULT_OK, null);
        OrderTests.waitFor(() -> "¥4800.00".equals(TransportDetailActTest.text(detail, R.id.tv_money)));
        assertEquals("¥4800.00", TransportDetailActTest.text(detail, R.id.tv_money));
    }
}
