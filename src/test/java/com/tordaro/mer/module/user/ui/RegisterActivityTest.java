/*
 * Drives RegisterActivity as it is reached from the login screen, against a StandInServer started
 * once for the class. open() starts LoginActivity, taps its register link and takes the next
 * activity; fill() types the whole form, sets the agreement box and taps submit. One test
 * registers with the SMS code the server sent. It expects the account on the server, the encoded
 * password in AppPreferences and MainActivity started. The other test submits a series of bad
 * forms and expects each to be refused by a toast, with the phone never reaching the server's
 * users.
 */
package com.tordaro.mer.module.user.ui;

import static com.tordaro.mer.module.user.UserTestKit.PASSWORD;
import static com.tordaro.mer.module.user.UserTestKit.click;
import static com.tordaro.mer.module.user.UserTestKit.next;
import static com.tordaro.mer.module.user.UserTestKit.settle;
import static com.tordaro.mer.module.user.UserTestKit.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.TextView;

import app.prefs.AppPreferences;
import com.tordaro.mer.R;

import crypto.CodeEncoder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** from the login screen's 注册账号 link */
    private RegisterActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        click(login, R.id.tv_regist);
        return next(login, RegisterActivity.class);
    }

    /**
     * Every field is typed on each call, so each case in theFormIsCheckedBeforeAnythingIsSent
     * starts from a full form rather than from the one before it.
     */
    private void fill(RegisterActivity register, String phone, String password, String again, String code, boolean agreed) {
        type(register, R.id.et_username, phone);
        type(register, R.id.et_pwd, password);
        type(register, R.id.et_pwd_again, again);
        type(register, R.id.et_code, code);
        ((CheckBox) register.findViewById(R.id.cb_regist)).setChecked(agreed);
        click(register, R.id.btn_login);
    }

    @Test
    public void registerWithTheSmsCodeThenLogsIn() {
        RegisterActivity register = open();
        type(register, R.id.et_username, "13800000031");
        click(register, R.id.btn_code);
        assertEquals("已发送(59s)", ((TextView) register.findViewById(R.id.btn_code)).getText().toString());
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());

        fill(register, "13800000031", PASSWORD, PASSWORD, server.lastCode("13800000031"), true);
        assertEquals("1", server.state.users.get("13800000031").roleNum);
        assertEquals(CodeEncoder.encode(PASSWORD), AppPreferences.getInstance(register).getPassword());
        assertEquals("com.tordaro.mer.module.main.ui.MainActivity", shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFormIsCheckedBeforeAnythingIsSent() {
        RegisterActivity register = open();
        // Each call breaks one rule. "abc12345" has only lowercase letters and digits, two of the
        // kinds where three are required. "Abc12346" as the repeat does not match PASSWORD. The
        // box is unticked. "0000" is a wrong code.
        fill(register, "13800000032", "abc12345", "abc12345", "1234", true);
        assertEquals("密码必须是8-20个小写字母、大写字母、数字或符号，且小写字母、大写字母、数字和符号至少包含三种", ShadowToast.getTextOfLatestToast());
        fill(register, "13800000032", PASSWORD, "Abc12346", "1234", true);
        assertEquals("请检查两次输入的密码是否一致", ShadowToast.getTextOfLatestToast());
        fill(register, "13800000032", PASSWORD, PASSWORD, "1234", false);
        assertEquals("请勾选速通用户协议", ShadowToast.getTextOfLatestToast());
        fill(register, "13800000032", PASSWORD, PASSWORD, "0000", true);
        assertEquals("您输入验证码有误,请确认后重新提交", ShadowToast.getTextOfLatestToast());
        assertFalse(server.state.users.containsKey("13800000032"));
    }
}
