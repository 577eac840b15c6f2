/*
 * Calls CheckAppUpdate.checkUpdate twice on a bare Activity against the server. The first call
 * must report the latest-version text through the callback without a dialog. After the server is
 * given a newer, required version, the second call must show an UpdateAppDialog.
 */
package com.tordaro.mer.module.user.entity;

import static com.tordaro.mer.module.user.UserTestKit.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mirovio.library.widget.UpdateAppDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The settings screen's "检查更新": new CheckAppUpdate(context, true) */
@RunWith(RobolectricTestRunner.class)
public class CheckAppUpdateTest {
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
    public void theLatestVersionIsSaidSoAndANewerOneIsOffered() {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous callback record the text it receives.
        String[] said = new String[1];
        CheckAppUpdate.UpdateCallback callback = new CheckAppUpdate.UpdateCallback() {
            @Override
            public void onResult(String updateInfo) {
                said[0] = updateInfo;
            }

            @Override
            public void onCancel() {
            }
        };
        new CheckAppUpdate(settings, true).checkUpdate(callback);
        // Waits for the request and its callback before asserting.
        settle();
        assertEquals("已是最新版本", said[0]);
        assertNull(ShadowDialog.getLatestDialog());

        // With a version set on the server, the next check finds an update.
        server.state.updateVersion = "2";
        server.state.updateRequired = true;
        new CheckAppUpdate(settings, true).checkUpdate(callback);
        settle();
        UpdateAppDialog dialog = (UpdateAppDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cleared so later checks in this server's life see no newer version.
        server.state.updateVersion = null;
    }
}
