/*
 * Launches StartActivity from the package's launch intent and follows the screens it starts:
 * finishing on a refused policy, the guide once and then the login, and the main screen for a
 * stored account. Each launch is followed by settle and by advancing the main looper 3 s, so
 * delayed navigation and network callbacks have run before the assertions.
 */
package com.tordaro.mer.module.startup;

import static com.tordaro.mer.module.user.UserTestKit.PASSWORD;
import static com.tordaro.mer.module.user.UserTestKit.next;
import static com.tordaro.mer.module.user.UserTestKit.settle;
import static com.tordaro.mer.module.user.UserTestKit.storeAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.tordaro.mer.R;
import com.tordaro.mer.module.startup.ui.StartActivity;
import com.tordaro.mer.module.startup.ui.StartGuideActivity;
import com.tordaro.mer.module.user.ui.LoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.prefs.AppPreferences;
import standin.ServerState;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** as the launcher starts the app */
    private StartActivity launch() {
        // Resolving the manifest's launcher entry also checks that StartActivity is still the
        // entry point.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        // Waits until the app's requests are answered and their callbacks have run.
        settle();
        return start;
    }

    private DialogFragment policy(StartActivity start) {
        // Looked up by its tag; the assertion fails the test if the dialog was never added.
        DialogFragment dialog = (DialogFragment) start.getSupportFragmentManager().findFragmentByTag("policyDialog");
        assertNotNull("policy dialog not shown", dialog);
        return dialog;
    }

    @Test
    public void refusingThePolicyClosesTheApp() {
        StartActivity start = launch();
        policy(start).getDialog().findViewById(R.id.tv_cancel).performClick();
        // Runs the click's posted work before checking that the activity finished.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isFinishing());
    }

    @Test
    public void agreeingShowsTheGuideOnceThenTheLogin() {
        StartActivity start = launch();
        policy(start).getDialog().findViewById(R.id.tv_sure).performClick();
        // Advances the looper clock 3 s so tasks posted with a delay up to that time run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        StartGuideActivity guide = next(start, StartGuideActivity.class);
        guide.findViewById(R.id.btn_start).performClick();
        next(guide, LoginActivity.class);

        // next start: policy agreed and guide seen, straight to the login screen
        StartActivity again = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        next(again, LoginActivity.class);
    }

    @Test
    public void aStoredAccountLogsInAgainAndOpensTheHome() {
        ServerState.User user = server.addUser("13800000021", PASSWORD, "1", "1");
        storeAccount(user);
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        // Marks the app as opened before, so this launch is expected to go straight to
        // MainActivity.
        prefs.setFirstInApp("1");
        StartActivity start = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("com.tordaro.mer.module.main.ui.MainActivity", shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // The session id the app saved must belong to this user on the server, proving a real
        // login took place.
        assertEquals(user.phone, server.state.sessionUser(prefs.getJsessionId()).phone);
    }
}
