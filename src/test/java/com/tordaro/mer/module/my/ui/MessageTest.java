/*
 * Exercises the 消息中心 screens: messages are added straight to the StandInServer's wallet for PHONE,
 * and the tests check the list's unread marks, opening a message, marking all as read and deleting
 * one. The returned message maps are the server's own records, so read and delete effects are
 * checked on them or on the wallet's messages map. Each test logs in through MyTests.login, and
 * waitFor drives the main looper until the replies arrive.
 */
package com.tordaro.mer.module.my.ui;

import static com.tordaro.mer.module.my.MyTests.login;
import static com.tordaro.mer.module.my.MyTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.tordaro.mer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.MyApi;
import standin.StandInServer;

/** 消息中心: the list with unread marks, reading one, setting all read, deleting one. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    static final String PHONE = "13800000102";
    final Context ctx = ApplicationProvider.getApplicationContext();
    StandInServer server;
    MyApi.Wallet wallet;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        wallet = MyApi.wallet(server);
        login(server, PHONE);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listShowsUnreadAndOpensTheMessageWhichIsMarkedRead() throws Exception {
        wallet.addMessage(PHONE, "2", "运单已签收", "运单 Y100 已签收");
        Map<String, Object> trade = wallet.addMessage(PHONE, "1", "货款到账", "到账 100.00 元");
        MessageAct act = Robolectric.buildActivity(MessageAct.class, new Intent(ctx, MessageAct.class)).setup().get();
        ListView rows = act.findViewById(R.id.listView);
        waitFor(() -> rows.getChildCount() == 2);
        // Row 0 must be the second message added, marked "[未读]".
        assertEquals("货款到账", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("[未读]", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());

        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent detail = shadowOf(act).getNextStartedActivity();
        MessageDetailAct read = Robolectric.buildActivity(MessageDetailAct.class, detail).setup().get();
        assertEquals("到账 100.00 元", ((TextView) read.findViewById(R.id.tv_content)).getText().toString());
        // Opening the detail must make the server set isLooked to "1" on that message.
        waitFor(() -> "1".equals(trade.get("isLooked")));
        assertEquals("1", trade.get("isLooked"));
    }

    @Test
    public void setAllRead() throws Exception {
        Map<String, Object> one = wallet.addMessage(PHONE, "3", "系统通知", "系统维护");
        MessageAct act = Robolectric.buildActivity(MessageAct.class, new Intent(ctx, MessageAct.class)).setup().get();
        // Waits until the unread count stored in MMKV under "infoCount" reads "1", meaning the
        // list has loaded before "all read" is tapped.
        waitFor(() -> "1".equals(com.tencent.mmkv.MMKV.defaultMMKV().decodeString("infoCount", "0")));
        act.findViewById(R.id.tv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.mirovio.library.R.id.positiveButton).performClick();
        waitFor(() -> "1".equals(one.get("isLooked")));
        waitFor(() -> "已全部设为已读".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已全部设为已读", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteOpenedMessage() throws Exception {
        Map<String, Object> m = wallet.addMessage(PHONE, "3", "系统通知", "系统维护");
        // infoId is the key the delete request uses; the other extras only fill the screen.
        Intent open = new Intent(ctx, MessageDetailAct.class).putExtra("infoId", (String) m.get("infoId"))
                .putExtra("title", "系统通知").putExtra("content", "系统维护").putExtra("time", "2024-01-01");
        MessageDetailAct act = Robolectric.buildActivity(MessageDetailAct.class, open).setup().get();
        waitFor(() -> false);
        act.findViewById(R.id.imgv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.mirovio.library.R.id.positiveButton).performClick();
        // The screen finishes once the server has removed the message, after which the wallet must
        // hold none for PHONE.
        waitFor(act::isFinishing);
        assertTrue(wallet.messages.get(PHONE).isEmpty());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
