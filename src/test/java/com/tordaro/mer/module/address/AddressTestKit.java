package com.tordaro.mer.module.address;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.mirovio.library.net.okhttp.OkHttpUtils;

import crypto.CodeEncoder;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.prefs.AppPreferences;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import standin.AddressApi;
import standin.ServerState;
import standin.StandInServer;

/** What the address and bank-card tests share: a logged-in account, its stored addresses, settling the app's requests. */
public final class AddressTestKit {

    /** A user whose account a previous login left on the phone: the app's requests log in with it */
    public static ServerState.User login(StandInServer server, String phone) {
        ServerState.User user = server.addUser(phone, "Abc12345", "1", "1");
        AppPreferences prefs = AppPreferences.getInstance(ApplicationProvider.getApplicationContext());
        prefs.setUserName(phone);
        prefs.setPassword(CodeEncoder.encode("Abc12345"));
        prefs.setRole(user.role);
        prefs.setRoleNum(user.roleNum);
        prefs.setLoginStatus(true);
        return user;
    }

    public static AddressApi.State store(StandInServer server) {
        return server.state.module(AddressApi.State.class, AddressApi.State::new);
    }

    /** An address the user saved earlier (in 人民广场, 上海市黄浦区) */
    public static Map<String, String> saved(StandInServer server, ServerState.User user, String name) {
        Map<String, String> a = new HashMap<>();
        a.put("addressId", String.valueOf(store(server).book(user.phone).size() + 1));
        a.put("name", name);
        a.put("contact", "张三");
        a.put("mobile", "13912345678");
        a.put("province", "上海市");
        a.put("city", "上海市");
        a.put("county", "黄浦区");
        a.put("detailAddress", "人民广场");
        a.put("longitude", "121.473701");
        a.put("latitude", "31.230416");
        store(server).book(user.phone).add(a);
        return a;
    }

    /**
     * Taps the view and settles. ButterKnife's click guard is re-armed by a post that Robolectric drops when a test
     * ends, so a tap in an earlier test could leave it shut: it is opened first, as that post would have done.
     */
    public static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        settle();
    }

    /** Runs the main looper (delayed posts included) until every request has been answered and its callback has run */
    public static void settle() {
        Dispatcher dispatcher = OkHttpUtils.getOkHttpClient().dispatcher();
        for (int quiet = 0, i = 0; quiet < 3 && i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            quiet = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 ? 0 : quiet + 1;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private AddressTestKit() {
    }
}
