package com.tordaro.mer.module.my.ui;

import static com.tordaro.mer.module.my.MyTests.login;
import static com.tordaro.mer.module.my.MyTests.monthlyOrder;
import static com.tordaro.mer.module.my.MyTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import standin.MyApi;
import standin.ServerState;
import standin.StandInServer;

/** 我的积分: the points detail list and settling orders with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class PointTest {
    static final String PHONE = "13800000104";
    final Context ctx = ApplicationProvider.getApplicationContext();
    StandInServer server;
    MyApi.Wallet wallet;
    ServerState.User user;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        wallet = MyApi.wallet(server);
        user = login(server, PHONE);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void pointDetailListsOnlyPointRecords() throws Exception {
        // Of the two records, only the one whose first argument is "3" is expected in the point
        // list.
        wallet.addRecord(PHONE, "1", "1", "资金提现", "-", "80", "招商银行");
        wallet.addRecord(PHONE, "3", "8", "积分充值", "+", "1500", "华夏银行");
        PointDetailAct act = Robolectric.buildActivity(PointDetailAct.class, new Intent(ctx, PointDetailAct.class)).setup().get();
        waitFor(() -> act.findViewById(R.id.listView) != null && ((ListView) act.findViewById(R.id.listView)).getChildCount() > 0);
        ListView rows = act.findViewById(R.id.listView);
        assertEquals(1, rows.getChildCount());
        assertEquals("积分充值(华夏银行)", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // "1500" with "+" is shown with a thousands comma, two decimals and the points suffix:
        // "+1,500.00积分".
        assertEquals("+1,500.00积分", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void pointCodeSendsTheSmsOnOpeningAndSettlesTheOrders() throws Exception {
        Map<String, Object> bank = wallet.addBank(PHONE, "hxBank01", "华夏银行", "500.00", "0.00", true);
        // Only the first order's id is kept, while the second order's whole map is kept so its
        // state can be checked after settling.
        String a = (String) monthlyOrder(server, user, bank, "120").get("orderId");
        Map<String, Object> b = monthlyOrder(server, user, bank, "80");
        Intent open = new Intent(ctx, PointCodeAct.class)
                .putStringArrayListExtra("sourceList", new ArrayList<>(Arrays.asList(a, (String) b.get("orderId"))))
                .putExtra("isAll", true);
        PointCodeAct act = Robolectric.buildActivity(PointCodeAct.class, open).setup().get();
        // The code is sent as soon as the screen opens, with no button press.
        waitFor(() -> server.lastCode(PHONE) != null);
        assertNotNull(server.lastCode(PHONE));
        // The send control turns disabled after sending, and the test waits for that before
        // entering the code.
        waitFor(() -> !act.findViewById(R.id.tv_time).isEnabled());

        ((EditText) act.findViewById(R.id.edit_text_view)).setText(server.lastCode(PHONE));
        // Entering the code alone submits the settlement, with no button press before the screen
        // finishes.
        waitFor(act::isFinishing);
        assertEquals("结算成功", ShadowToast.getTextOfLatestToast());
        // Orders of 120 and 80 taken from a 500.00 balance leave 500 − 200 = 300.00.
        assertEquals("300.00", bank.get("availableBalance"));
        assertEquals("5", b.get("orderState"));
        assertEquals("1", wallet.submissions.get(0).get("isAll"));
    }
}
