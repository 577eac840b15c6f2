package com.tordaro.mer.module.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import com.tordaro.mer.module.user.entity.MerchantInfo;

import app.prefs.AppPreferences;
import standin.ServerState;
import standin.StandInServer;

/** Signs a stand-in user into the app's preferences and waits for replies posted to the main thread. */
public final class MainTestSupport {

    public static ServerState.User signIn(StandInServer server, String phone) {
        ServerState.User user = server.addUser(phone, "Abc12345", "1", "1");
        AppPreferences prefs = AppPreferences.getInstance(ApplicationProvider.getApplicationContext());
        prefs.setUserName(phone);
        prefs.setPassword("Abc12345");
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

    /** Taps a view the way a user does: ButterKnife's click guard is re-armed on the main looper first */
    public static void click(android.view.View view) {
        shadowOf(Looper.getMainLooper()).idle();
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
