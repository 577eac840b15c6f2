package com.tordaro.mer.module.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.tordaro.mer.R;
import com.tordaro.mer.module.main.entity.OrderDetail;
import com.tordaro.mer.module.main.ui.MainActivity;
import com.tordaro.mer.module.main.ui.fragment.TransportManagerFragment;
import com.tordaro.mer.widget.bottombar.BottomBar;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.prefs.AppPreferences;
import standin.OrderApi;
import standin.ServerState;
import standin.StandInServer;

/** The order tests' stand-in server, a logged-in shipper and waybills made from a goods source and its driver. */
public final class OrderTests {
    public static StandInServer server;
    static final List<ActivityController<?>> opened = new ArrayList<>();

    public static void start() throws IOException {
        server = StandInServer.start();
    }

    public static void stop() {
        server.stop();
    }

    /** Closes the screens a test opened, so none stays subscribed to the app's events (call @After) */
    public static void close() {
        try {
            // replies still on their way reach their screens before the screens go
            waitFor(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The home screen's 运单 tab (second item of MainActivity's bottom bar) */
    public static TransportManagerFragment transportTab() {
        MainActivity home = open(MainActivity.class, null);
        ((BottomBar) home.findViewById(R.id.entrance_bar)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        return (TransportManagerFragment) home.fragments[2];
    }

    public static ServerState.User login(String phone, String kind) {
        ServerState.User user = server.addUser(phone, "Abc12345", kind, "1");
        AppPreferences prefs = AppPreferences.getInstance(ApplicationProvider.getApplicationContext());
        prefs.setJsessionId(server.state.newSession(user));
        prefs.setUserName(phone);
        prefs.setRole(user.role);
        prefs.setRoleNum(user.roleNum);
        prefs.setAuthState(user.authState);
        prefs.setLoginStatus(true);
        return user;
    }

    /** A waybill from Shanghai to Hangzhou; kv overrides source fields */
    public static Map<String, Object> order(ServerState.User shipper, String... kv) {
        Map<String, String> source = new HashMap<>();
        source.put("sourceType", "钢材");
        source.put("startCity", "上海市");
        source.put("endCity", "杭州市");
        source.put("startLoc", "上海市浦东新区港城路1号");
        source.put("endLoc", "浙江省杭州市西湖区文三路2号");
        source.put("loadLatitude", "31.23");
        source.put("loadLongitude", "121.47");
        source.put("unloadLatitude", "30.27");
        source.put("unloadLongitude", "120.15");
        source.put("unloadPhone", "13900000009");
        source.put("loadingDate", "2026-03-05");
        source.put("price", "120");
        source.put("amount", "30");
        for (int i = 0; i < kv.length; i += 2) source.put(kv[i], kv[i + 1]);
        Map<String, String> driver = new HashMap<>();
        driver.put("driverName", "王师傅");
        driver.put("driverPhone", "13700000007");
        driver.put("carNo", "沪A12345");
        return OrderApi.newOrder(server, shipper, source, driver);
    }

    /** The waybill as ORDER_DETAIL sends it (what the detail screen hands on as "order") */
    public static OrderDetail detail(Map<String, Object> order) {
        Map<String, Object> fields = new HashMap<>(order);
        fields.remove("logs");
        return new Gson().fromJson(new Gson().toJson(fields), OrderDetail.class);
    }

    /** Runs the main looper until the condition holds (replies arrive from OkHttp's threads) */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
