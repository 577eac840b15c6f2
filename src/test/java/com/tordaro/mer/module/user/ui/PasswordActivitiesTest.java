/*
 * Runs the two password screens against one StandInServer started for the class.
 * ResetPasswordActivity resets a forgotten password with the SMS code the server sent.
 * UpdatePwdActivity changes a logged-in user's password after checking the old one. Both tests
 * compare the server's stored hash with CodeEncoder's encoding of the new password, never with
 * plain text. Each test adds its own phone number, which keeps the accounts apart on the shared
 * server.
 */
package com.tordaro.mer.module.user.ui;

import static com.tordaro.mer.module.user.UserTestKit.PASSWORD;
import static com.tordaro.mer.module.user.UserTestKit.click;
import static com.tordaro.mer.module.user.UserTestKit.storeAccount;
import static com.tordaro.mer.module.user.UserTestKit.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tordaro.mer.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.prefs.AppPreferences;
import crypto.CodeEncoder;
import standin.ServerState;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivitiesTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        ServerState.User user = server.addUser("13800000041", PASSWORD, "1", "1");
        // as the login screen's 忘记密码 opens it
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();

        type(reset, R.id.et_username, user.phone);
        click(reset, R.id.btn_code);
        // lastCode returns the code the server produced for the btn_code tap, so the tap must come
        // first.
        type(reset, R.id.et_code, server.lastCode(user.phone));
        type(reset, R.id.et_pwd, "Newpass123");
        click(reset, R.id.btn_update);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
        assertEquals(CodeEncoder.encode("Newpass123"), user.passwordHash);
    }

    /** as the settings screen opens it, for a logged-in user */
    @Test
    public void changeChecksTheOldPasswordThenLogsInWithTheNewOne() {
        ServerState.User user = server.addUser("13800000042", PASSWORD, "1", "1");
        storeAccount(user);
        UpdatePwdActivity update = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();

        // A wrong old password must be refused with a toast and leave the screen open; the second
        // try then reuses the new and confirm fields already typed.
        type(update, R.id.et_old_pwd, "Abc99999");
        type(update, R.id.et_new_pwd, "Newpass123");
        type(update, R.id.et_confirm_pwd, "Newpass123");
        click(update, R.id.btn_update);
        assertEquals("旧密码输入错误", ShadowToast.getTextOfLatestToast());
        assertFalse(update.isFinishing());

        type(update, R.id.et_old_pwd, PASSWORD);
        click(update, R.id.btn_update);
        assertEquals(CodeEncoder.encode("Newpass123"), user.passwordHash);
        AppPreferences prefs = AppPreferences.getInstance(update);
        assertEquals(CodeEncoder.encode("Newpass123"), prefs.getPassword());
        // The saved session id must belong to this user on the server, as it would after a login
        // with the new password.
        assertEquals(user.phone, server.state.sessionUser(prefs.getJsessionId()).phone);
        assertTrue(update.isFinishing());
    }
}
