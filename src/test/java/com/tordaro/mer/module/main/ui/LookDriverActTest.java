/*
 * Seeds two drivers with GoodsApi.addDriver and links their ids to the signed-in user through the
 * board's linkedDrivers map. It then drives LookDriverAct through search, detail and unlink. The
 * search runs in a real SearchDriverAct, whose result code and intent are handed back to
 * LookDriverAct by receiveResult. Screens opened through MainTestSupport.open are closed by
 * closeAll in tearDown.
 */
package com.tordaro.mer.module.main.ui;

import static com.tordaro.mer.module.main.MainTestSupport.await;
import static com.tordaro.mer.module.main.MainTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tordaro.mer.R;
import com.tordaro.mer.module.goods.ui.ConfirmDriverInfoAct;
import com.tordaro.mer.module.goods.ui.SearchDriverAct;
import com.tordaro.mer.module.main.MainTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.GoodsApi;
import standin.MainApi;
import standin.ServerState;
import standin.StandInServer;

/** 已关联司机 (opened from the my tab): the linked drivers, search by name, a driver's detail, unlinking. */
@RunWith(RobolectricTestRunner.class)
public class LookDriverActTest {
    StandInServer server;
    ServerState.User user;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        user = MainTestSupport.signIn(server, "13800000061");
    }

    @After
    public void tearDown() throws Exception {
        // closeAll runs before the server stops, so requests still on their way are answered by
        // this server before the screens are destroyed.
        MainTestSupport.closeAll();
        server.stop();
    }

    @Test
    public void linkedDriversSearchOpenAndUnlink() throws Exception {
        // The list is created on first use for this phone number. It is a copy-on-write list
        // because the server removes entries from it while the test also reads it.
        List<String> linked = MainApi.board(server).linkedDrivers.computeIfAbsent(user.phone, k -> new CopyOnWriteArrayList<>());
        // addDriver returns the driver's record; only its driverId goes into the linked list.
        linked.add((String) GoodsApi.addDriver(server, "张师傅", "13700000001", "沪A11111").get("driverId"));
        String li = (String) GoodsApi.addDriver(server, "李师傅", "13700000002", "沪B22222").get("driverId");
        linked.add(li);
        LookDriverAct act = MainTestSupport.open(LookDriverAct.class, new Intent());
        await(() -> act.adapter.getCount() == 2);

        click(act.findViewById(R.id.tv_right));
        // The captured intent both opens SearchDriverAct and serves as the request key when its
        // result is delivered back.
        Intent searchIntent = shadowOf(act).getNextStartedActivity();
        SearchDriverAct search = MainTestSupport.open(SearchDriverAct.class, searchIntent);
        EditText name = search.findViewById(R.id.et_search);
        name.setText("李");
        // The IME search action on the name field runs the search, which sets SearchDriverAct's
        // result that is read next.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The result is handed over by hand, with the same intent that started the search.
        shadowOf(act).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        await(() -> act.adapter.getCount() == 1);
        // The row is built from the adapter; its detail and delete buttons below are clicked on
        // this same view.
        View row = act.adapter.getView(0, null, act.listView);
        assertEquals("司机: 李师傅", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("沪B22222", ((TextView) row.findViewById(R.id.tv_cardnum)).getText().toString());

        click(row.findViewById(R.id.ll_driver));
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(ConfirmDriverInfoAct.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the id of the driver found by the search, not the first
        // linked one.
        assertEquals(li, detail.getStringExtra("driverId"));

        click(row.findViewById(R.id.btn_delete));
        TextView message = ShadowDialog.getLatestDialog().findViewById(com.mirovio.library.R.id.message);
        // The confirmation message names the driver on the row.
        assertEquals("温馨提示\n您是否确定删除已关联的李师傅司机", message.getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(com.mirovio.library.R.id.positiveButton));
        // The list empties only after the unlink reply and the reload; the seeded list then no
        // longer holds that id.
        await(() -> act.adapter.getCount() == 0);
        assertEquals("已删除关联司机", ShadowToast.getTextOfLatestToast());
        assertFalse(linked.contains(li));
    }
}
