package com.tordaro.mer.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.mirovio.library.net.okhttp.OkHttpUtils;

import crypto.CodeEncoder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import app.prefs.AppPreferences;
import okhttp3.Dispatcher;
import photopicker.ImagePicker;
import photopicker.PhotoPickerActivity;
import standin.ServerState;

/** What the user-module and start tests share: settling the app's requests, a stored account, next screens, the gallery. */
public final class UserTestKit {
    public static final String PASSWORD = "Abc12345";

    /** Runs the main looper until every request of the app has been answered and its callback has run */
    public static void settle() {
        Dispatcher dispatcher = OkHttpUtils.getOkHttpClient().dispatcher();
        for (int quiet = 0, i = 0; quiet < 3 && i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 ? 0 : quiet + 1;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The account a previous login left (user name, password, role): the app's requests log in with it */
    public static void storeAccount(ServerState.User user) {
        AppPreferences prefs = AppPreferences.getInstance(ApplicationProvider.getApplicationContext());
        prefs.setUserName(user.phone);
        prefs.setPassword(CodeEncoder.encode(PASSWORD));
        prefs.setRole(user.role);
        prefs.setRoleNum(user.roleNum);
        prefs.setAuthState(user.authState);
        prefs.setLoginStatus(true);
    }

    /** The screen the activity started, created from its intent as Android would */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Answers the photo picker the activity opened with the one photo of the gallery, and waits for the upload */
    public static void pickPhoto(Activity activity) throws IOException {
        File photo = File.createTempFile("photo", ".jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        System.setProperty(ImagePicker.FILE_PROPERTY, photo.getPath());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), started.intent.getComponent().getClassName());
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, started.intent).create().get();
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        settle();
    }

    private UserTestKit() {
    }
}
