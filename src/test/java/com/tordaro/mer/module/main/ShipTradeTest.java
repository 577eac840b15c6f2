/*
 * Publishes two car trades through ShipTradePublishAct and checks that ShipTradeAct lists both and
 * filters them by car type. The publish helper picks a type in the type dialog, fills the text
 * fields, submits, and waits until the screen finishes. That way the second publish starts only
 * after the first one has been answered. Each test signs in user 13800000012 on its own
 * StandInServer.
 */
package com.tordaro.mer.module.main;

import static com.tordaro.mer.module.main.MainTestSupport.await;
import static com.tordaro.mer.module.main.MainTestSupport.click;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tordaro.mer.R;
import com.tordaro.mer.module.main.ui.ShipTradeAct;
import com.tordaro.mer.module.main.ui.ShipTradePublishAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import standin.MainApi;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ShipTradeTest {
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        MainTestSupport.signIn(server, "13800000012");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * typeButton is the id of a radio button inside the type dialog; the type is confirmed with
     * tv_sure before the text fields are filled and the trade is submitted.
     */
    private void publish(int typeButton, String title) throws Exception {
        ShipTradePublishAct act = Robolectric.buildActivity(ShipTradePublishAct.class, new Intent()).setup().get();
        click(act.findViewById(R.id.et_shippub_type));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(typeButton)).setChecked(true);
        click(dialog.findViewById(R.id.tv_sure));
        ((EditText) act.findViewById(R.id.et_shippub_title)).setText(title);
        ((EditText) act.findViewById(R.id.et_shippub_weia)).setText("30");
        ((EditText) act.findViewById(R.id.et_shippub_chuanling)).setText("3年以内");
        ((EditText) act.findViewById(R.id.et_shippub_date)).setText("2030-03-01");
        click(act.findViewById(R.id.btn_shippub_pub));
        // Waits for the screen to finish, up to about 5 s, which happens after the server has
        // accepted the trade.
        await(act::isFinishing);
    }

    @Test
    public void publishedCarsAreFilteredByCarTypeOnTheBoard() throws Exception {
        publish(R.id.rb_shippub_shiptype3, "九米六厢式货车出售");
        publish(R.id.rb_shippub_shiptype1, "平板车出售");
        Map<String, Object> stored = MainApi.board(server).carTrades.get(1);
        // The shiptype3 button is stored as carType pub_tradeing_car.car_type.3.
        assertEquals("pub_tradeing_car.car_type.3", stored.get("carType"));
        assertEquals("3年以内", stored.get("carAgeRequire"));

        ShipTradeAct board = Robolectric.buildActivity(ShipTradeAct.class, new Intent()).setup().get();
        ListView list = board.findViewById(R.id.listView);
        // Both published cars must be listed before the filter is applied.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        click(board.findViewById(R.id.ll_shiptrade_type));
        // tv_pop3 in the type popup matches the car published with rb_shippub_shiptype3.
        click(board.shipTypePopup.getContentView().findViewById(R.id.tv_pop3));
        // The filter takes effect through the search click, and the count is polled because the
        // filtered list arrives asynchronously.
        click(board.findViewById(R.id.ll_shiptrade_search));
        await(() -> list.getAdapter().getCount() == 1);
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_shiptrade_name);
        assertEquals("九米六厢式货车出售", name.getText().toString());
    }
}
