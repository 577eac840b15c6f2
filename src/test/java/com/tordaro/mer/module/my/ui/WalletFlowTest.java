/*
 * Robolectric tests drive the wallet screens against a local server and check both the screens and
 * the server's records afterwards. start() logs a phone in and saves a merchant with a company
 * code. It then stores that phone's encoded pay password, adds two business banks and binds a 工商银行
 * card. openWithdraw walks from MyWalletAct to WithdrawMoneyAct and checks the totals on the way.
 * withdraw enters an amount and returns the screen that starts next, or null when the amount is
 * refused. The tests cover the amount checks, the pay-password and SMS-code routes, a bound card
 * with no number, and an empty bank list.
 */
package com.tordaro.mer.module.my.ui;

import static com.tordaro.mer.module.my.MyTests.login;
import static com.tordaro.mer.module.my.MyTests.typePin;
import static com.tordaro.mer.module.my.MyTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.tordaro.mer.R;
import com.tordaro.mer.module.bankcard.ui.BankCardManagerAct;
import com.tordaro.mer.module.user.entity.MerchantInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.prefs.AppPreferences;
import crypto.CodeEncoder;
import standin.AddressApi;
import standin.MyApi;
import standin.StandInServer;

/** 我的钱包: balances, the bank card, and withdrawing with the pay password or with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class WalletFlowTest {
    /**
     * The login phone, which is also the key into the wallet's per-phone maps (payPasswords,
     * records, banks) and into server.lastCode.
     */
    static final String PHONE = "13800000109";
    final Context ctx = ApplicationProvider.getApplicationContext();
    StandInServer server;
    MyApi.Wallet wallet;
    /**
     * The maps returned by addBank; the tests read "availableBalance" from them after a withdrawal
     * to see the server's new balance.
     */
    Map<String, Object> cmb;
    Map<String, Object> hx;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        wallet = MyApi.wallet(server);
        login(server, PHONE);
        MerchantInfo info = new MerchantInfo();
        info.setPayCodeState("1");
        info.setCompanyCode("91320100MA1XYZ");
        // Saved before any screen opens, so the wallet screen can show the company code as 银行子账号.
        AppPreferences.getInstance(ctx).saveUser(info);
        // Only the encoded form is stored, while the tests type the plain "135790" on the keypad.
        wallet.payPasswords.put(PHONE, CodeEncoder.encode("135790"));
        // The two banks sum to 120.50 + 300.00 = 420.50 available and 0.00 + 20.00 = 20.00 frozen,
        // which are the figures openWithdraw expects.
        cmb = wallet.addBank(PHONE, "cmbBank", "招商银行", "120.50", "0.00", false);
        hx = wallet.addBank(PHONE, "hxBank01", "华夏银行", "300.00", "20.00", true);
        // A card ending in 1234 is what makes the withdraw screen show "工商银行(1234)".
        server.state.module(AddressApi.State.class, AddressApi.State::new).bindCard(PHONE, "工商银行", "6222020200001234", "102");
    }

    @After
    public void stop() {
        server.stop();
    }

    WithdrawMoneyAct openWithdraw() throws Exception {
        MyWalletAct wallet = Robolectric.buildActivity(MyWalletAct.class, new Intent(ctx, MyWalletAct.class)).setup().get();
        // The balance reply arrives asynchronously, so the test waits for the expected text before
        // asserting.
        waitFor(() -> "420.50元".equals(((TextView) wallet.findViewById(R.id.tv_money)).getText().toString()));
        assertEquals("420.50元", ((TextView) wallet.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("冻结金额： 20.00元", ((TextView) wallet.findViewById(R.id.tv_freeze_money)).getText().toString());
        assertEquals("银行子账号：91320100MA1XYZ", ((TextView) wallet.findViewById(R.id.tv_bypass_account)).getText().toString());
        wallet.findViewById(R.id.rl_bank).performClick();
        waitFor(() -> true);
        // Robolectric records started activities without launching them, so the test reads the
        // intent instead.
        assertEquals(BankCardManagerAct.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        wallet.findViewById(R.id.rl_tx).performClick();
        waitFor(() -> true);
        // The intent started by rl_tx is replayed into a new WithdrawMoneyAct.
        WithdrawMoneyAct act = Robolectric.buildActivity(WithdrawMoneyAct.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        // Both loads must finish before the checks: the two business banks and the bound card.
        waitFor(() -> act.bankNames.size() == 2 && act.bankCard != null);
        assertEquals("工商银行(1234)", ((TextView) act.findViewById(R.id.tv_bank)).getText().toString());
        // The withdrawable count is the 420.50 total over both banks.
        assertEquals("420.50", ((TextView) act.findViewById(R.id.tv_count)).getText().toString());
        return act;
    }

    /**
     * Returns null when the screen refused the amount and started nothing, which is what the
     * assertNull checks rely on.
     */
    Intent withdraw(WithdrawMoneyAct act, String money) throws Exception {
        ((EditText) act.findViewById(R.id.et_money)).setText(money);
        act.findViewById(R.id.btn_update).performClick();
        waitFor(() -> true);
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void withdrawChecksTheAmountThenThePayPassword() throws Exception {
        WithdrawMoneyAct act = openWithdraw();
        assertNull(withdraw(act, "100"));
        // No business bank is picked yet, so even a valid amount is refused.
        assertEquals("请选择要提现的业务银行", ShadowToast.getTextOfLatestToast());
        act.findViewById(R.id.ll_bank_select).performClick();
        // Confirms the picker's current item, the first bank, 招商银行.
        act.pickerView.returnData();
        assertEquals("招商银行", ((TextView) act.findViewById(R.id.tv_select_bank)).getText().toString());
        // 200 exceeds 招商银行's 120.50, so it is refused.
        assertNull(withdraw(act, "200"));
        assertEquals("提现金额大于该卡可提现金额", ShadowToast.getTextOfLatestToast());
        assertNull(withdraw(act, "0"));
        assertEquals("提现金额应大于0", ShadowToast.getTextOfLatestToast());

        // 100 passes every check, and the amount goes on formatted as "100.00".
        Intent next = withdraw(act, "100");
        assertEquals("100.00", next.getStringExtra("money"));
        WithdrawCodeAct pin = Robolectric.buildActivity(WithdrawCodeAct.class, next).setup().get();
        assertEquals("提现验证", ((TextView) pin.findViewById(R.id.toolbar_title)).getText().toString());
        // This matches the password stored in start(), so the withdrawal goes through.
        typePin(pin.findViewById(R.id.sign_keyboardView_pay), "135790");
        waitFor(pin::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // 120.50 - 100 = 20.50 left on 招商银行.
        assertEquals("20.50", cmb.get("availableBalance"));
        assertEquals("资金提现", wallet.records.get(PHONE).get(0).get("pcType"));
    }

    @Test
    public void withdrawWithAnSmsCodeInsteadOfThePassword() throws Exception {
        // The withdraw screen is skipped, and the intent names 华夏银行 (hxBank01) with 50.00
        // directly.
        Intent open = new Intent(ctx, WithdrawCodeAct.class).putExtra("money", "50.00").putExtra("userNote", "")
                .putExtra("passwordType", "1").putExtra("BankCode", "hxBank01");
        WithdrawCodeAct pin = Robolectric.buildActivity(WithdrawCodeAct.class, open).setup().get();
        pin.findViewById(R.id.ll_sms_code).performClick();
        WithdrawPwdAct sms = Robolectric.buildActivity(WithdrawPwdAct.class, shadowOf(pin).getNextStartedActivity()).setup().get();
        sms.findViewById(R.id.btn_code).performClick();
        // The code exists only once the server has issued it for this phone, so the test waits for
        // it.
        waitFor(() -> server.lastCode(PHONE) != null);
        ((EditText) sms.findViewById(R.id.et_code)).setText(server.lastCode(PHONE));
        sms.findViewById(R.id.btn_update).performClick();
        waitFor(() -> sms.isFinishing() && pin.isFinishing());
        // 300.00 - 50.00 = 250.00 left on 华夏银行.
        assertEquals("250.00", hx.get("availableBalance"));
    }

    @Test
    public void aBoundCardWithoutItsNumberLeavesTheCardLineEmpty() throws Exception {
        // Binds again with a null card number; the screen then shows an empty card line rather
        // than a name and suffix.
        server.state.module(AddressApi.State.class, AddressApi.State::new).bindCard(PHONE, "工商银行", null, "102");
        WithdrawMoneyAct act = Robolectric.buildActivity(WithdrawMoneyAct.class, new Intent(ctx, WithdrawMoneyAct.class)).setup().get();
        waitFor(() -> act.bankCard != null);
        assertEquals("", ((TextView) act.findViewById(R.id.tv_bank)).getText().toString());
    }

    @Test
    public void withdrawWithoutBusinessBanksOpensNoBankPicker() throws Exception {
        // With the phone's bank list emptied, the count falls to 0.00 and there is nothing to
        // pick.
        wallet.banks.get(PHONE).clear();
        WithdrawMoneyAct act = Robolectric.buildActivity(WithdrawMoneyAct.class, new Intent(ctx, WithdrawMoneyAct.class)).setup().get();
        waitFor(() -> "0.00".equals(((TextView) act.findViewById(R.id.tv_count)).getText().toString()));
        assertEquals("0.00", ((TextView) act.findViewById(R.id.tv_count)).getText().toString());
        act.findViewById(R.id.ll_bank_select).performClick();
        // No picker is built when there are no banks; the toast below is shown instead.
        assertNull(act.pickerView);
        assertEquals("暂无可选择的银行", ShadowToast.getTextOfLatestToast());
    }
}
