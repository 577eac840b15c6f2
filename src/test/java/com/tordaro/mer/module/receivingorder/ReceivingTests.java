package com.tordaro.mer.module.receivingorder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import crypto.CodeEncoder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.prefs.AppPreferences;
import standin.OrderApi;
import standin.ServerState;
import standin.StandInServer;

/** The consignee tests' shared steps: users and waybills on the stand-in server, and waiting for its replies. */
final class ReceivingTests {
    static final String CONSIGNEE = "13900000004";
    static ServerState.User shipper;
    static final List<ActivityController<?>> opened = new ArrayList<>();

    /** A consignee and a shipper on the server */
    static void addUsers(StandInServer server) {
        server.addUser(CONSIGNEE, "123456", "4", "1");
        shipper = server.addUser("13900000002", "123456", "1", "1");
    }

    /** The consignee's credentials as the app keeps them: its interceptor logs in on the first request */
    static void signIn() {
        AppPreferences prefs = AppPreferences.getInstance(ApplicationProvider.getApplicationContext());
        prefs.setUserName(CONSIGNEE);
        prefs.setPassword(CodeEncoder.encode("123456"));
        prefs.setRole("4");
        prefs.setLoginStatus(true);
    }

    /** The shipper's waybill of 10 t steel at 100 a ton unloading to the consignee, in the given state */
    static Map<String, Object> waybill(StandInServer server, String state, String isMonthly) {
        Map<String, String> source = new HashMap<>();
        String[] fields = {"sourceType", "钢材", "startCity", "上海市", "endCity", "杭州市", "startLoc", "上海市浦东新区1号",
                "endLoc", "杭州市西湖区2号", "loadingDate", "2026-12-20", "price", "100", "amount", "10", "unit", "1",
                "isMonthly", isMonthly, "hasRule", "1", "toleratePercentage", "0.003", "toleratePrice", "50",
                "unloadPhone", CONSIGNEE, "unloadContact", "王收货", "carType", "平板", "driverName", "张师傅",
                "driverPhone", "13700000007", "carNo", "沪A12345", "driverId", "7", "distributeDriverId", "0"};
        for (int i = 0; i < fields.length; i += 2) source.put(fields[i], fields[i + 1]);
        Map<String, Object> order = OrderApi.newOrder(server, shipper, source, new HashMap<String, String>());
        order.put("orderState", state);
        return order;
    }

    /** A screen started with the intent its caller builds (null: none), kept to be closed after the test */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        Intent start = intent != null ? intent : new Intent(ApplicationProvider.getApplicationContext(), type);
        ActivityController<T> controller = Robolectric.buildActivity(type, start).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Closes the screens a test opened, so none stays on the event bus */
    static void closeAll() {
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
        opened.clear();
    }

    /** A tap, then the main looper runs (ButterKnife's guard against double taps is re-armed by a posted task) */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (its clock too) until the condition holds: replies come on OkHttp's threads, then post to main */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
