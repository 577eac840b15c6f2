package com.tordaro.mer.module.my.ui;

import static com.tordaro.mer.module.my.MyTests.login;
import static com.tordaro.mer.module.my.MyTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.tordaro.mer.R;
import com.tordaro.mer.app.MvpApp;
import com.tordaro.mer.module.main.ui.MainActivity;
import com.tordaro.mer.module.user.ui.LoginActivity;
import com.tordaro.mer.module.user.ui.UpdatePwdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.prefs.AppPreferences;
import crypto.CodeEncoder;
import standin.StandInServer;

/** 设置: change password, update check, logout, account switch, deregistration. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    static final String PHONE = "13800000111";
    final Context ctx = ApplicationProvider.getApplicationContext();
    StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        login(server, PHONE);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Each call builds and fully sets up a new settings screen.
     */
    SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class, new Intent(ctx, SettingActivity.class)).setup().get();
    }

    /**
     * Presses the positive button of the most recently shown dialog, so it must follow the click
     * that opens that dialog.
     */
    void confirm() {
        ShadowDialog.getLatestDialog().findViewById(com.mirovio.library.R.id.positiveButton).performClick();
    }

    @Test
    public void changePasswordAndUpdateCheck() throws Exception {
        SettingActivity act = open();
        act.findViewById(R.id.ll_pwd).performClick();
        waitFor(() -> true);
        // Only the target class of the started intent is checked.
        assertEquals(UpdatePwdActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        act.findViewById(R.id.ll_version).performClick();
        // The update check answers asynchronously with the up-to-date toast.
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutGoesBackToLogin() throws Exception {
        // The session id is read before logout so the server can be asked about it afterwards.
        String session = AppPreferences.getInstance(ctx).getJsessionId();
        SettingActivity act = open();
        act.findViewById(R.id.ll_loginout).performClick();
        waitFor(() -> true);
        confirm();
        waitFor(act::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // Logout clears the local login flag, and the server no longer maps the old session to a
        // user.
        assertFalse(AppPreferences.getInstance(ctx).isLoginStatus());
        assertNull(server.state.sessionUser(session));
    }

    @Test
    public void deregisterWithAnSmsCode() throws Exception {
        SettingActivity settings = open();
        settings.findViewById(R.id.ll_cancel).performClick();
        waitFor(() -> true);
        confirm();
        // Deregistration reuses this SMS code screen, and its button text shows which action the
        // screen runs.
        WithdrawMoneyPwdAct act = Robolectric.buildActivity(WithdrawMoneyPwdAct.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("确定注销", ((Button) act.findViewById(R.id.btn_update)).getText().toString());
        act.findViewById(R.id.btn_code).performClick();
        waitFor(() -> server.lastCode(PHONE) != null);
        ((EditText) act.findViewById(R.id.et_code)).setText(server.lastCode(PHONE));
        act.findViewById(R.id.btn_update).performClick();
        waitFor(act::isFinishing);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(act).getNextStartedActivity();
        // After deregistering the app goes to the login screen, which the test then builds and
        // uses.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // the account is gone: logging in with it again is refused
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("Abc12345");
        ((CheckBox) login.findViewById(R.id.cb_regist)).setChecked(true);
        // After deregistration, the server must refuse this phone and answer with the
        // wrong-credentials toast.
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchToAnotherSavedAccount() throws Exception {
        // The second account must exist on the server for switching to it to succeed.
        server.addUser("13800000112", "Xyz12345", "1", "1");
        // The account list reads saved accounts from the app's local UserInfo table, so both
        // accounts are written there with passwords in CodeEncoder form.
        SQLiteDatabase db = MvpApp.dbHelper.getWritableDatabase();
        for (String[] row : new String[][]{{PHONE, "Abc12345"}, {"13800000112", "Xyz12345"}}) {
            ContentValues values = new ContentValues();
            values.put("userName", row[0]);
            values.put("password", CodeEncoder.encode(row[1]));
            values.put("name", row[0]);
            db.insert("UserInfo", null, values);
        }
        SettingActivity settings = open();
        settings.findViewById(R.id.ll_account_management).performClick();
        waitFor(() -> true);
        AccountManagementActivity act = Robolectric.buildActivity(AccountManagementActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        ListView rows = act.findViewById(R.id.listView);
        // Two saved accounts give two rows, and the row at position 1 is the second phone.
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("13800000112", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_phone)).getText().toString());

        // Tapping that row's ll_driver view switches the saved user name and starts the main
        // screen.
        rows.getChildAt(1).findViewById(R.id.ll_driver).performClick();
        waitFor(() -> "13800000112".equals(AppPreferences.getInstance(ctx).getUserName()));
        assertEquals("13800000112", AppPreferences.getInstance(ctx).getUserName());
        assertEquals(MainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        // The add button starts login with the relogin extra set to true.
        act.findViewById(R.id.but_add_s).performClick();
        Intent relogin = shadowOf(act).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), relogin.getComponent().getClassName());
        assertEquals(true, relogin.getBooleanExtra("relogin", false));
    }
}
