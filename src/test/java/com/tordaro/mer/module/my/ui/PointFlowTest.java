package com.tordaro.mer.module.my.ui;

import static com.tordaro.mer.module.my.MyTests.login;
import static com.tordaro.mer.module.my.MyTests.monthlyOrder;
import static com.tordaro.mer.module.my.MyTests.typePin;
import static com.tordaro.mer.module.my.MyTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import crypto.CodeEncoder;
import standin.MyApi;
import standin.ServerState;
import standin.StandInServer;

/** 我的积分: the credit wallet, and settling monthly waybills with the pay password. */
@RunWith(RobolectricTestRunner.class)
public class PointFlowTest {
    static final String PHONE = "13800000110";
    final Context ctx = ApplicationProvider.getApplicationContext();
    StandInServer server;
    MyApi.Wallet wallet;
    ServerState.User user;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        wallet = MyApi.wallet(server);
        user = login(server, PHONE);
        // The PIN typed in the settlement test must match this stored value.
        wallet.payPasswords.put(PHONE, CodeEncoder.encode("135790"));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void myPointsShowTheCreditWallet() throws Exception {
        // The limit and spent values are put into the returned map after creation and are still
        // expected on screen, so the screen shows what this map holds when it loads.
        Map<String, Object> credit = wallet.addBank(PHONE, "creditWallet", "信用钱包", "800.00", "50.00", false);
        credit.put("creditLimit", "1000.00");
        credit.put("amountSpent", "150.00");
        MyPointAct act = Robolectric.buildActivity(MyPointAct.class, new Intent(ctx, MyPointAct.class)).setup().get();
        TextView used = act.findViewById(R.id.tv_used_point);
        // The figures load asynchronously, so the test waits for the first one to appear.
        waitFor(() -> "800.00".equals(used.getText().toString()));
        assertEquals("800.00", used.getText().toString());
        // Each field shows one value: 50.00 frozen, 1000.00 limit and 150.00 spent.
        assertEquals("50.00", ((TextView) act.findViewById(R.id.tv_cool_point)).getText().toString());
        assertEquals("1000.00", ((TextView) act.findViewById(R.id.tv_total_point)).getText().toString());
        assertEquals("150.00", ((TextView) act.findViewById(R.id.tv_pay_point)).getText().toString());
        act.findViewById(R.id.rl_ponit_record).performClick();
        waitFor(() -> true);
        assertEquals(PointClearingAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens the clearing screen and waits until both its single row and settlementBankBean are
     * loaded. It then checks the row shows the given order number, ticks it, and returns the
     * screen with the ticked count at "1".
     */
    PointClearingAct openWithOneOrderTicked(Map<String, Object> order) throws Exception {
        PointClearingAct act = Robolectric.buildActivity(PointClearingAct.class, new Intent(ctx, PointClearingAct.class)).setup().get();
        ListView rows = act.findViewById(R.id.listView);
        waitFor(() -> rows.getChildCount() == 1 && act.settlementBankBean != null);
        assertEquals(order.get("orderNo"), ((TextView) rows.getChildAt(0).findViewById(R.id.tv_order_id)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.cb_choose).performClick();
        assertEquals("1", ((TextView) act.findViewById(R.id.tv_sum_record)).getText().toString());
        return act;
    }

    @Test
    public void settleTickedWaybillsWithThePayPassword() throws Exception {
        Map<String, Object> bank = wallet.addBank(PHONE, "hxBank01", "华夏银行", "500.00", "0.00", true);
        Map<String, Object> order = monthlyOrder(server, user, bank, "120");
        PointClearingAct act = openWithOneOrderTicked(order);
        // One ticked order of 120 against a 500.00 balance gives 120.00 to pay and 500 − 120 =
        // 380.00元 left.
        assertEquals("120.00", ((TextView) act.findViewById(R.id.tv1_pay_money)).getText().toString());
        assertEquals("380.00元", ((TextView) act.findViewById(R.id.tv1_balance_money)).getText().toString());
        act.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> true);

        Intent next = shadowOf(act).getNextStartedActivity();
        // Confirming starts the PIN screen with passwordType "2".
        assertEquals("2", next.getStringExtra("passwordType"));
        WithdrawCodeAct pin = Robolectric.buildActivity(WithdrawCodeAct.class, next).setup().get();
        typePin(pin.findViewById(R.id.sign_keyboardView_pay), "135790");
        waitFor(pin::isFinishing);
        assertEquals("结算成功", ShadowToast.getTextOfLatestToast());
        assertEquals("380.00", bank.get("availableBalance"));
        assertEquals("5", order.get("orderState"));
    }

    @Test
    public void settlementStopsWhenTheBankIsShort() throws Exception {
        // Only 100.00 is available for a 120 order, so confirming must be refused.
        Map<String, Object> bank = wallet.addBank(PHONE, "hxBank01", "华夏银行", "100.00", "0.00", true);
        PointClearingAct act = openWithOneOrderTicked(monthlyOrder(server, user, bank, "120"));
        act.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> true);
        assertEquals("业务银行华夏银行可用余额不足，请充值后，再进行结算操作", ShadowToast.getTextOfLatestToast());
        // When the balance is short, no PIN screen is started.
        assertNull(shadowOf(act).getNextStartedActivity());
    }
}
