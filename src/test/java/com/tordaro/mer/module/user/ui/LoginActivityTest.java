/*
 * Drives LoginActivity under Robolectric against one StandInServer that the whole class shares.
 * The server starts once with two accounts. Each test opens a fresh activity and fills the form
 * through the UserTestKit helpers. It then checks the latest toast, the next started activity, and
 * what AppPreferences and the server hold afterwards. Because the server outlives each test,
 * anything a test leaves on it reaches later tests, so aNewerVersionOnTheServerIsOfferedAtLogin
 * clears its update version in a finally block.
 */
package com.tordaro.mer.module.user.ui;

import static com.tordaro.mer.module.user.UserTestKit.PASSWORD;
import static com.tordaro.mer.module.user.UserTestKit.click;
import static com.tordaro.mer.module.user.UserTestKit.settle;
import static com.tordaro.mer.module.user.UserTestKit.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mirovio.library.widget.UpdateAppDialog;
import com.tordaro.mer.R;
import com.tordaro.mer.common.utils.CaptchaManager;

import crypto.CodeEncoder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.prefs.AppPreferences;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        // The two accounts share the password and differ only in the third argument, and that
        // difference is what phoneAndPasswordOpenTheHomeOfTheRole sees as two different home
        // screens.
        server.addUser("13800000011", PASSWORD, "1", "1");
        server.addUser("13800000012", PASSWORD, "4", "1");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** as StartActivity / StartGuideActivity open it */
    private LoginActivity open() {
        // setup() takes the activity through create, start and resume with an intent that has no
        // extras; settle() runs before the form is touched, so the test sees the screen after the
        // work started on open, such as the version check.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        settle();
        return login;
    }

    /**
     * The agreement box is ticked on every call, so these tests never reach the unticked path;
     * only phone and password are typed, and the image-code and SMS-code fields keep whatever an
     * earlier type() put in them.
     */
    private void submit(LoginActivity login, String phone, String password) {
        type(login, R.id.et_username, phone);
        type(login, R.id.et_pwd, password);
        ((CheckBox) login.findViewById(R.id.cb_regist)).setChecked(true);
        click(login, R.id.btn_login);
    }

    @Test
    public void phoneAndPasswordOpenTheHomeOfTheRole() {
        LoginActivity login = open();
        submit(login, "13800000011", PASSWORD);
        // Success is checked four ways: the toast, the started MainActivity, the role and the
        // CodeEncoder-encoded (not plain) password saved in AppPreferences, and the server mapping
        // the saved session id back to this phone.
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("com.tordaro.mer.module.main.ui.MainActivity", shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        AppPreferences prefs = AppPreferences.getInstance(login);
        assertEquals("2", prefs.getRole());
        assertEquals(CodeEncoder.encode(PASSWORD), prefs.getPassword());
        assertEquals("13800000011", server.state.sessionUser(prefs.getJsessionId()).phone);

        // A second, fresh activity for the other account, which must land on ReceiveMainActivity
        // instead of MainActivity.
        LoginActivity consignee = open();
        submit(consignee, "13800000012", PASSWORD);
        assertEquals("com.tordaro.mer.module.receivingorder.ui.ReceiveMainActivity",
                shadowOf(consignee).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndAsksForTheImageCode() {
        LoginActivity login = open();
        submit(login, "13800000011", "Wrong1234");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A failed login starts nothing and brings up the image-code row ll_login_code.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_login_code).getVisibility());

        // the phone is now flagged: a wrong image code stops the next try before any request
        type(login, R.id.et_login_code, "????");
        submit(login, "13800000011", PASSWORD);
        assertEquals("请输入正确的图形验证码", ShadowToast.getTextOfLatestToast());
        // CaptchaManager's singleton holds the code behind the shown image, so reading it gives
        // the right answer.
        type(login, R.id.et_login_code, CaptchaManager.getInstance().getCode());
        submit(login, "13800000011", PASSWORD);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyPhoneIsRefusedByTheApp() {
        LoginActivity login = open();
        // Two refusals with distinct toasts: first an empty field, then a five-digit number;
        // neither one starts an activity.
        submit(login, "", PASSWORD);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        submit(login, "12345", PASSWORD);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void smsCodeButtonCountsDownAndTheCodeLogsIn() {
        LoginActivity login = open();
        type(login, R.id.et_username, "13800000011");
        click(login, R.id.btn_phone_text);
        TextView button = login.findViewById(R.id.btn_phone_text);
        assertEquals("119s后重新获取", button.getText().toString());
        assertTrue(!button.isEnabled());
        // lastCode reads the SMS code the server made for this phone after the tap, so no real
        // message is needed.
        String code = server.lastCode("13800000011");
        assertNotNull(code);

        // Picks a code that surely differs from the real one: "1111" when the server's code is
        // "0000", otherwise "0000".
        type(login, R.id.et_phone_text, code.equals("0000") ? "1111" : "0000");
        submit(login, "13800000011", PASSWORD);
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        // After the failed try the captcha code is typed as well as the right SMS code, as after
        // the wrong password in the test above.
        type(login, R.id.et_login_code, CaptchaManager.getInstance().getCode());
        type(login, R.id.et_phone_text, code);
        submit(login, "13800000011", PASSWORD);
        assertEquals("com.tordaro.mer.module.main.ui.MainActivity", shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editingThePhoneDuringTheCountdownKeepsTheSmsButtonDisabled() {
        LoginActivity login = open();
        type(login, R.id.et_username, "13800000011");
        click(login, R.id.btn_phone_text);
        // The phone is changed mid-countdown; the asserts after the edit require the button to
        // stay disabled and the label to stay unchanged.
        type(login, R.id.et_username, "13800000012");
        TextView button = login.findViewById(R.id.btn_phone_text);
        assertTrue(!button.isEnabled());
        assertEquals("119s后重新获取", button.getText().toString());
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedAtLogin() {
        // The version fields are set on the shared server before open(), so the check that runs
        // while the activity opens sees them; the finally block clears the version so later tests
        // open without the dialog.
        server.state.updateVersion = "99";
        server.state.updateUrl = StandInServer.base() + "/apk/mer-99.apk";
        server.state.updateContent = "修复了一些问题";
        try {
            open();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The latest dialog must both be an UpdateAppDialog and still be showing.
            assertTrue(dialog instanceof UpdateAppDialog && dialog.isShowing());
        } finally {
            server.state.updateVersion = null;
        }
    }
}
