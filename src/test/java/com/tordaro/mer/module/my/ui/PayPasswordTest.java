package com.tordaro.mer.module.my.ui;

import static com.tordaro.mer.module.my.MyTests.login;
import static com.tordaro.mer.module.my.MyTests.typePin;
import static com.tordaro.mer.module.my.MyTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.tordaro.mer.R;
import com.tordaro.mer.module.user.entity.MerchantInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.prefs.AppPreferences;
import crypto.CodeEncoder;
import standin.MyApi;
import standin.ServerState;
import standin.StandInServer;

/** 支付密码: set it after an SMS check, change it with the old one, reset it with the ID card. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {
    static final String PHONE = "13800000106";
    final Context ctx = ApplicationProvider.getApplicationContext();
    StandInServer server;
    MyApi.Wallet wallet;
    /**
     * The logged-in server user is kept so a test can set its identity data.
     */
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

    /**
     * Replaces the saved user with one holding only the given state and the name the ID card
     * screen is expected to show. The tests pass "0" before a password is set and "1" when one
     * already exists.
     */
    void payCodeState(String state) {
        MerchantInfo info = new MerchantInfo();
        info.setPayCodeState(state);
        info.setName("张三");
        AppPreferences.getInstance(ctx).saveUser(info);
    }

    @Test
    public void setPasswordAfterTheSmsCheck() throws Exception {
        payCodeState("0");
        PayPwdAct menu = Robolectric.buildActivity(PayPwdAct.class, new Intent(ctx, PayPwdAct.class)).setup().get();
        // With state "0" the change row is hidden, so only setting a password is offered.
        assertEquals(View.GONE, menu.findViewById(R.id.rl_update_pay_pwd).getVisibility());
        menu.findViewById(R.id.rl_pay_pwd).performClick();
        waitFor(() -> true);
        SettingPayPwdAct sms = Robolectric.buildActivity(SettingPayPwdAct.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        // The SMS screen is prefilled with the logged-in phone.
        assertEquals(PHONE, ((EditText) sms.findViewById(R.id.et_username)).getText().toString());
        sms.findViewById(R.id.btn_code).performClick();
        waitFor(() -> server.lastCode(PHONE) != null);
        ((EditText) sms.findViewById(R.id.et_code)).setText(server.lastCode(PHONE));
        sms.findViewById(R.id.btn_update).performClick();
        waitFor(sms::isFinishing);

        // Each step is built from the intent the previous screen started, so its extras carry
        // over.
        SettingPayPwdInputAct pin = Robolectric.buildActivity(SettingPayPwdInputAct.class, shadowOf(sms).getNextStartedActivity()).setup().get();
        ViewGroup keyboard = pin.findViewById(R.id.keyboardView_pay);
        typePin(keyboard, "135790");
        // After six digits the pad switches to its confirm title, and the same six digits are
        // entered again.
        assertEquals("请再次确认密码", ((TextView) pin.findViewById(R.id.tv_input_title)).getText().toString());
        typePin(keyboard, "135790");
        waitFor(pin::isFinishing);

        // The server stores the PIN as CodeEncoder output, and the saved user's state has moved to
        // "1".
        assertEquals(CodeEncoder.encode("135790"), wallet.payPasswords.get(PHONE));
        assertEquals("1", AppPreferences.getInstance(ctx).getUser().getPayCodeState());
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePasswordNeedsTheOldOne() throws Exception {
        payCodeState("1");
        // The old PIN is stored in the same encoded form that the set flow is expected to leave on
        // the server.
        wallet.payPasswords.put(PHONE, CodeEncoder.encode("111111"));
        PayPwdAct menu = Robolectric.buildActivity(PayPwdAct.class, new Intent(ctx, PayPwdAct.class)).setup().get();
        menu.findViewById(R.id.rl_update_pay_pwd).performClick();
        waitFor(() -> true);
        SettingPayPwdInputAct pin = Robolectric.buildActivity(SettingPayPwdInputAct.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        TextView title = pin.findViewById(R.id.tv_input_title);
        assertEquals("请输入原支付密码，以验证身份", title.getText().toString());
        ViewGroup keyboard = pin.findViewById(R.id.keyboardView_pay);

        typePin(keyboard, "222222");
        // A wrong old PIN yields the error toast once the server has answered.
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        // The first key in the keyboard's fourth row is pressed once per typed digit before the
        // right PIN goes in.
        for (int i = 0; i < 6; i++) {
            ((ViewGroup) keyboard.getChildAt(3)).getChildAt(0).performClick();
        }
        typePin(keyboard, "111111");
        // Once the old PIN is accepted, the title asks for the new PIN, which is then typed and
        // confirmed.
        waitFor(() -> "请输入支付密码".equals(title.getText().toString()));
        typePin(keyboard, "246810");
        typePin(keyboard, "246810");
        waitFor(pin::isFinishing);
        assertEquals(CodeEncoder.encode("246810"), wallet.payPasswords.get(PHONE));
    }

    @Test
    public void forgotPasswordChecksTheIdCard() throws Exception {
        payCodeState("1");
        // This is the ID number the server holds for the user, and entries are compared with it.
        user.identity.put("idCardNo", "11010519491231002X");
        ForgetPayPwdAct act = Robolectric.buildActivity(ForgetPayPwdAct.class, new Intent(ctx, ForgetPayPwdAct.class)).setup().get();
        assertEquals("张三", ((TextView) act.findViewById(R.id.et_name)).getText().toString());
        EditText id = act.findViewById(R.id.et_idcard);
        // A ten-character number fails the format check with a toast.
        id.setText("1101051949");
        act.findViewById(R.id.btn_next).performClick();
        waitFor(() -> true);
        assertEquals("身份证号码不正确", ShadowToast.getTextOfLatestToast());

        // These eighteen characters differ from the stored number only in the last one. They pass
        // the format check but are refused as a mismatch, and the screen stays open.
        id.setText("110105194912310021");
        act.findViewById(R.id.btn_next).performClick();
        waitFor(() -> "身份证号码与认证信息不一致".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(act.isFinishing());

        id.setText("11010519491231002X");
        act.findViewById(R.id.btn_next).performClick();
        waitFor(act::isFinishing);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(SettingPayPwdInputAct.class.getName(), next.getComponent().getClassName());
        // Because the default is true, this check passes only if the extra is present and set to
        // false.
        assertFalse(next.getBooleanExtra("isYanzhengShenfen", true));
    }
}
