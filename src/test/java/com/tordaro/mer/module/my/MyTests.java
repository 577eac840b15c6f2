package com.tordaro.mer.module.my;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import crypto.CodeEncoder;
import java.util.function.BooleanSupplier;

import app.prefs.AppPreferences;
import standin.ServerState;
import standin.StandInServer;

/** The my-module tests' shared steps: a logged-in shipper on the stand-in server, and waiting for its replies. */
public final class MyTests {

    public static ServerState.User login(StandInServer server, String phone) {
        ServerState.User user = server.addUser(phone, "Abc12345", "1", "1");
        AppPreferences prefs = AppPreferences.getInstance(ApplicationProvider.getApplicationContext());
        prefs.setUserName(phone);
        prefs.setPassword(CodeEncoder.encode("Abc12345"));
        prefs.setLoginStatus(true);
        prefs.setJsessionId(server.state.newSession(user));
        return user;
    }

    /** A signed monthly waybill of the user, to be paid in points from the given wallet bank */
    public static java.util.Map<String, Object> monthlyOrder(StandInServer server, ServerState.User user,
                                                             java.util.Map<String, Object> bank, String points) {
        java.util.Map<String, Object> source = new java.util.HashMap<>();
        source.put("isMonthly", "1");
        source.put("toPayAmount", points);
        source.put("payBankId", bank.get("bankId"));
        source.put("payBankName", bank.get("bankName"));
        source.put("startCity", "南京市");
        source.put("endCity", "上海市");
        java.util.Map<String, Object> driver = new java.util.HashMap<>();
        driver.put("carNo", "苏A12345");
        java.util.Map<String, Object> order = standin.OrderApi.newOrder(server, user, source, driver);
        order.put("orderState", "4");
        return order;
    }

    /** Types digits on the pay keyboard (keys 1..9, <<, 0, 完成 in rows of three), letting the screen's delays pass */
    public static void typePin(android.view.ViewGroup keyboard, String digits) {
        for (char c : digits.toCharArray()) {
            int index = c == '0' ? 10 : c - '1';
            ((android.view.ViewGroup) keyboard.getChildAt(index / 3)).getChildAt(index % 3).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    /** Runs the main looper until done (replies arrive on it), at most 5 s */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MyTests() {
    }
}
