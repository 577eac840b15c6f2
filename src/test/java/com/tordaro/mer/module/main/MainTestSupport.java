package com.tordaro.mer.module.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import crypto.CodeEncoder;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.tordaro.mer.module.user.entity.MerchantInfo;

import app.prefs.AppPreferences;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import standin.ServerState;
import standin.StandInServer;

/** Signs a stand-in user into the app's preferences and waits for replies posted to the main thread. */
public final class MainTestSupport {
    static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens a screen from its caller's intent; closeAll() (@After) closes it, so none stays subscribed to events */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        opened.add(controller);
        return controller.get();
    }

    /** Lets the requests still on the way finish (so none reaches the next test's server), then closes the screens */
    public static void closeAll() throws InterruptedException {
        settle();
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    /** The class name of the screen the activity started last */
    public static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    public static ServerState.User signIn(StandInServer server, String phone) {
        ServerState.User user = server.addUser(phone, "Abc12345", "1", "1");
        AppPreferences prefs = AppPreferences.getInstance(ApplicationProvider.getApplicationContext());
        prefs.setUserName(phone);
        prefs.setPassword(CodeEncoder.encode("Abc12345"));
        prefs.setJsessionId(server.state.newSession(user));
        prefs.setRole(user.role);
        prefs.setRoleNum(user.roleNum);
        prefs.setAuthState(user.authState);
        prefs.setLoginStatus(true);
        MerchantInfo info = new MerchantInfo();
        info.setName(user.name);
        prefs.setUser(info);
        return user;
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until every request the app sent is answered and its callback has run on the main thread */
    public static void settle() throws InterruptedException {
        Dispatcher calls = OkHttpUtils.getOkHttpClient().dispatcher();
        for (int quiet = 0, i = 0; quiet < 3 && i < 500; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            quiet = calls.runningCallsCount() + calls.queuedCallsCount() > 0 ? 0 : quiet + 1;
        }
    }

    /** Taps a view the way a user does: ButterKnife's click guard (re-armed by a post a past test may have dropped) is opened first */
    public static void click(android.view.View view) {
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small JPEG-named file standing for a photo the camera wrote */
    public static File photo(String name) throws Exception {
        File file = new File(ApplicationProvider.getApplicationContext().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        return file;
    }

    private MainTestSupport() {
    }
}
