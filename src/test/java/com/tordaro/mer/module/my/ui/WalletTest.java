/*
 * A Robolectric test logs a phone in on a fresh local server per test and checks the money details
 * list and its recharge dialog. It adds two banks, then opens MoneyDetailsActivity and waits for
 * both rows. It checks the order of the rows, the default marker and a balance. It then opens the
 * first row's recharge dialog and reads the account text.
 */
package com.tordaro.mer.module.my.ui;

import static com.tordaro.mer.module.my.MyTests.login;
import static com.tordaro.mer.module.my.MyTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.tordaro.mer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.MyApi;
import standin.StandInServer;

/** 我的钱包: balances per bank and how to pay money in. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * The login phone, which also makes up part of the deposit account number checked below.
     */
    static final String PHONE = "13800000103";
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
    public void moneyDetailsListTheDefaultBankFirstAndShowItsDepositAccount() throws Exception {
        wallet.addBank(PHONE, "cmbBank", "招商银行", "120.50", "0.00", false);
        // 华夏银行 is added second, with the true flag, yet the test expects it in the first row with
        // the default icon.
        wallet.addBank(PHONE, "hxBank01", "华夏银行", "300.00", "20.00", true);
        MoneyDetailsActivity act = Robolectric.buildActivity(MoneyDetailsActivity.class,
                new Intent(ctx, MoneyDetailsActivity.class)).setup().get();
        RecyclerView list = act.findViewById(R.id.mRlMoneyDetails);
        // Rows appear only after the server replies, so the test waits for both.
        waitFor(() -> list.getChildCount() == 2);
        View first = list.getChildAt(0);
        assertEquals("华夏银行", ((TextView) first.findViewById(R.id.tv_bank_name_details)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_default).getVisibility());
        // The second row is 招商银行 with its 120.50 available and no default icon.
        assertEquals("120.50", ((TextView) list.getChildAt(1).findViewById(R.id.tv_available_balance)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.iv_default).getVisibility());

        // The recharge action on the first row opens a WalletDialog asynchronously, so the test
        // waits for it.
        first.findViewById(R.id.ll_recharge_money).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WalletDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(R.id.message)).getText().toString();
        // The account line is "6230" followed by the login phone.
        assertTrue(text.contains("收款账号：6230" + PHONE));
        // This bank's text has no 附言 line.
        assertFalse(text.contains("附言"));
    }
}
