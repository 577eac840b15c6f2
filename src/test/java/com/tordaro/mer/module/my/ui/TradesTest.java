package com.tordaro.mer.module.my.ui;

import static com.tordaro.mer.module.my.MyTests.login;
import static com.tordaro.mer.module.my.MyTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.tordaro.mer.R;
import com.tordaro.mer.module.main.entity.GoodsTrdeItem;
import com.tordaro.mer.module.main.ui.GoodsTradeUpdateAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.MainApi;
import standin.ServerState;
import standin.StandInServer;

/** 我的发布: the user's own goods and vehicle trades, each opening its update screen. */
@RunWith(RobolectricTestRunner.class)
public class TradesTest {
    static final String PHONE = "13800000107";
    final Context ctx = ApplicationProvider.getApplicationContext();
    StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Builds one trade map for the given owner and type. The name doubles as id, material name and
     * description so rows can be matched by it, and the price, validity and remaining fields are
     * fixed.
     */
    static Map<String, Object> trade(ServerState.User owner, String name, String tradeType, String tradeTypeVal) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("id", name);
        t.put("creatorId", owner.userId);
        t.put("materialName", name);
        t.put("description", name);
        t.put("tradeType", tradeType);
        t.put("tradeTypeVal", tradeTypeVal);
        // The list is expected to show this date as "2030.01.31".
        t.put("termOfValidity", "2030-01-31");
        t.put("price", "560");
        t.put("unitVal", "元/吨");
        t.put("carTypeVal", "散货船");
        t.put("dwcA", "3000");
        // This is left empty, and the ship row's price label is then expected to read 电议 rather
        // than the 560 price.
        t.put("quotedPrice", "");
        t.put("stateVal", "发布中");
        t.put("pubAttachmentsVOs", new ArrayList<>());
        return t;
    }

    @Test
    public void listsOnlyMyTradesAndOpensTheUpdateScreen() throws Exception {
        // The other user is added before logging in, and its trade must not appear.
        ServerState.User other = server.addUser("13800000108", "Abc12345", "1", "1");
        ServerState.User me = login(server, PHONE);
        MainApi.Board board = MainApi.board(server);
        board.goodsTrades.add(trade(other, "别人的煤炭", "0", "供应"));
        board.goodsTrades.add(trade(me, "我的钢材", "1", "采购"));
        board.carTrades.add(trade(me, "我的船舶", "pub_tradeing_car.trade_type.0", "出售"));
        TradesAct act = Robolectric.buildActivity(TradesAct.class, new Intent(ctx, TradesAct.class)).setup().get();
        ListView goods = act.findViewById(R.id.listView);
        waitFor(() -> goods.getChildCount() > 0);
        // Only one goods row is shown, because the other user's trade is filtered out.
        assertEquals(1, goods.getChildCount());
        assertEquals("我的钢材", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_goodstrade_name)).getText().toString());
        assertEquals("2030.01.31", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_goodstrade_date)).getText().toString());

        // Clicking the row hands the trade to the update screen as a serializable GoodsTrdeItem.
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        Intent update = shadowOf(act).getNextStartedActivity();
        assertEquals(GoodsTradeUpdateAct.class.getName(), update.getComponent().getClassName());
        assertEquals("我的钢材", ((GoodsTrdeItem) update.getSerializableExtra("goodsTrdeItem")).getMaterialName());

        ((ViewPager) act.findViewById(R.id.vp_main)).setCurrentItem(1);
        // The second fragment the manager holds is taken as the ship list shown on page 1.
        ShipTradeListFragment ships = (ShipTradeListFragment) act.getSupportFragmentManager().getFragments().get(1);
        // The test waits first for data in the adapter and then for rows laid out in the list
        // view.
        waitFor(() -> ships.adapter.getCount() > 0);
        ListView shipRows = ships.mListView;
        waitFor(() -> shipRows.getChildCount() > 0);
        assertEquals("我的船舶", ((TextView) shipRows.getChildAt(0).findViewById(R.id.tv_shiptrade_name)).getText().toString());
        assertEquals("电议", ((TextView) shipRows.getChildAt(0).findViewById(R.id.tv_shiptrade_price)).getText().toString());
    }
}
