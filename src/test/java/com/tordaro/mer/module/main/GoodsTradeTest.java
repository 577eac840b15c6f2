/*
 * Drives the goods trade screens against a StandInServer, signed in as user 13800000011.
 * Publishing from GoodsTradePublishAct with a camera photo stores a trade with tradeType "0" and
 * unit material_price_unit.1. GoodsTradeAct then lists that trade and opens GoodsTradeDetailAct
 * when the row is tapped. A missing price is refused with a toast and nothing is stored. The
 * update tests seed a trade with storeTrade and open GoodsTradeUpdateAct through openUpdate. They
 * check that resubmitting keeps unit material_price_unit.2, even after a unit pick is cancelled,
 * and that stopping sets stateAlias to "30". The board keeps the seeded maps by reference, so
 * assertions read the server's changes straight from them.
 */
package com.tordaro.mer.module.main;

import static com.tordaro.mer.module.main.MainTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.tordaro.mer.R;
import com.tordaro.mer.module.main.ui.GoodsTradeAct;
import com.tordaro.mer.module.main.ui.GoodsTradeDetailAct;
import com.tordaro.mer.module.main.ui.GoodsTradePublishAct;
import com.tordaro.mer.module.main.ui.GoodsTradeUpdateAct;
import com.tordaro.mer.module.main.entity.GoodsTrdeItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.MainApi;
import standin.ServerState;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsTradeTest {
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        MainTestSupport.signIn(server, "13800000011");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void publishWithPhotoShowsOnTheBoardAndOpensItsDetail() throws Exception {
        GoodsTradePublishAct publish = Robolectric.buildActivity(GoodsTradePublishAct.class, new Intent()).setup().get();
        MMKV.defaultMMKV().encode("media.file.path", MainTestSupport.photo("steel.jpg").getAbsolutePath());
        // The null result intent means the photo path comes from the MMKV key written just above.
        publish.onActivityResult(GoodsTradePublishAct.REQUEST_CODE_CAMERA, Activity.RESULT_OK, null);
        await(() -> publish.imageList.size() == 1);

        ((EditText) publish.findViewById(R.id.et_goodspub_site)).setText("上海");
        ((EditText) publish.findViewById(R.id.et_goodspub_time)).setText("2030-01-31");
        ((EditText) publish.findViewById(R.id.et_goodspub_name)).setText("螺纹钢");
        ((EditText) publish.findViewById(R.id.et_goodspub_sku)).setText("HRB400 20mm");
        ((EditText) publish.findViewById(R.id.et_goodspub_price)).setText("3800");
        MainTestSupport.click(publish.findViewById(R.id.btn_goodspub_pub));
        await(publish::isFinishing);

        Map<String, Object> stored = MainApi.board(server).goodsTrades.get(0);
        assertEquals("螺纹钢", stored.get("materialName"));
        // The test never picks a trade type or unit, so these are the values the publish screen
        // sends on its own.
        assertEquals("0", stored.get("tradeType"));
        assertEquals("material_price_unit.1", stored.get("unit"));
        // One attachment: the single photo added through the camera result.
        assertEquals(1, ((java.util.List<?>) stored.get("pubAttachmentsVOs")).size());
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());

        GoodsTradeAct board = Robolectric.buildActivity(GoodsTradeAct.class, new Intent()).setup().get();
        ListView list = board.findViewById(R.id.listView);
        // The adapter is tested for null first because the list may have none until the board's
        // reply arrives.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("螺纹钢", ((TextView) row.findViewById(R.id.tv_goodstrade_name)).getText().toString());
        // The stored code material_price_unit.1 is shown on the row with the label asserted here.
        assertEquals("元/吨", ((TextView) row.findViewById(R.id.tv_goodstrade_unit)).getText().toString());

        list.performItemClick(row, 0, 0);
        // getNextStartedActivity returns the intent the item click started.
        Intent next = shadowOf(board).getNextStartedActivity();
        assertEquals(GoodsTradeDetailAct.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void publishWithoutPriceIsRefusedByTheForm() throws Exception {
        GoodsTradePublishAct publish = Robolectric.buildActivity(GoodsTradePublishAct.class, new Intent()).setup().get();
        ((EditText) publish.findViewById(R.id.et_goodspub_site)).setText("上海");
        ((EditText) publish.findViewById(R.id.et_goodspub_time)).setText("2030-01-31");
        ((EditText) publish.findViewById(R.id.et_goodspub_name)).setText("螺纹钢");
        ((EditText) publish.findViewById(R.id.et_goodspub_sku)).setText("HRB400");
        MainTestSupport.click(publish.findViewById(R.id.btn_goodspub_pub));
        // A condition that never holds makes await run all 500 rounds, about 5 s, so any request
        // the click sent has time to finish before the empty board is checked.
        await(() -> false);
        assertEquals("输入金额", ShadowToast.getTextOfLatestToast());
        assertTrue(MainApi.board(server).goodsTrades.isEmpty());
    }

    /** Stores a 水泥 trade of the logged-in user on the board, priced 元/件 */
    private Map<String, Object> storeTrade(String id) {
        // me is the user signIn added in setUp; its userId and name fill creatorId and creator.
        ServerState.User me = server.state.users.get("13800000011");
        Map<String, Object> trade = new java.util.LinkedHashMap<>();
        trade.put("id", id);
        trade.put("creatorId", me.userId);
        trade.put("materialName", "水泥");
        trade.put("tradeType", "1");
        trade.put("tradeTypeVal", "采购");
        // The unit code, paired with its label in unitVal, is what the update tests expect to
        // survive a resubmit.
        trade.put("unit", "material_price_unit.2");
        trade.put("unitVal", "元/件");
        trade.put("price", "30");
        trade.put("description", "P.O 42.5");
        trade.put("locale", "南京");
        trade.put("termOfValidity", "2030-06-01");
        trade.put("creator", me.name);
        // Stopping the trade changes this to "30", as the first update test asserts.
        trade.put("stateAlias", "20");
        trade.put("pubAttachmentsVOs", new java.util.ArrayList<>());
        // The board keeps this map itself, so the returned reference shows the server's later
        // edits.
        MainApi.board(server).goodsTrades.add(trade);
        return trade;
    }

    /** The update screen for the trade with this id, opened as the trade list opens it */
    private static GoodsTradeUpdateAct openUpdate(String id) {
        // Only the id is set; the unit label the tests wait for comes from the server's copy of
        // the trade.
        GoodsTrdeItem item = new GoodsTrdeItem();
        item.setId(id);
        Bundle extras = new Bundle();
        extras.putSerializable("goodsTrdeItem", item);
        return Robolectric.buildActivity(GoodsTradeUpdateAct.class, new Intent().putExtras(extras)).setup().get();
    }

    @Test
    public void resubmitKeepsTheServersPriceUnitAndStopTakesItOffTheBoard() throws Exception {
        Map<String, Object> trade = storeTrade("77");
        GoodsTradeUpdateAct update = openUpdate("77");
        TextView unit = update.findViewById(R.id.tv_goodspub_price);
        // The unit text turns to the seeded unitVal only once the trade's details have loaded from
        // the server.
        await(() -> "元/件".contentEquals(unit.getText()));

        MainTestSupport.click(update.findViewById(R.id.tv_right));
        MainTestSupport.click(update.findViewById(R.id.btn_goodspub_pub));
        // The resubmit goes through a confirmation dialog whose positive button comes from the
        // library's layout.
        MainTestSupport.click(ShadowDialog.getLatestDialog().findViewById(com.mirovio.library.R.id.positiveButton));
        await(update::isFinishing);
        assertEquals("material_price_unit.2", trade.get("unit"));

        // A fresh screen is opened for the same trade; with no view to poll, the full await period
        // lets its details load before stopping.
        update = openUpdate("77");
        await(() -> false);
        MainTestSupport.click(update.findViewById(R.id.btn_goodspub_stoppub));
        MainTestSupport.click(ShadowDialog.getLatestDialog().findViewById(com.mirovio.library.R.id.positiveButton));
        await(update::isFinishing);
        // The shared map shows the stop request's effect directly.
        assertEquals("30", trade.get("stateAlias"));
    }

    @Test
    public void aCancelledPriceUnitIsNotResubmitted() throws Exception {
        Map<String, Object> trade = storeTrade("78");
        GoodsTradeUpdateAct update = openUpdate("78");
        TextView unit = update.findViewById(R.id.tv_goodspub_price);
        await(() -> "元/件".contentEquals(unit.getText()));

        MainTestSupport.click(update.findViewById(R.id.tv_right));
        MainTestSupport.click(unit);
        // Tapping the unit label opens the unit picker as the latest dialog.
        android.app.Dialog units = ShadowDialog.getLatestDialog();
        ((android.widget.RadioButton) units.findViewById(R.id.rb_goodspub_type1)).setChecked(true);
        // A different unit is checked, then the picker is cancelled; the label and the resubmitted
        // unit code must both stay as stored.
        MainTestSupport.click(units.findViewById(R.id.tv_cancle));
        assertEquals("元/件", unit.getText().toString());
        MainTestSupport.click(update.findViewById(R.id.btn_goodspub_pub));
        MainTestSupport.click(ShadowDialog.getLatestDialog().findViewById(com.mirovio.library.R.id.positiveButton));
        await(update::isFinishing);
        assertTrue(update.isFinishing());
        assertEquals("material_price_unit.2", trade.get("unit"));
    }
}
