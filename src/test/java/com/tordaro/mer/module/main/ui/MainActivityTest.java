/*
 * Opens MainActivity after signIn and checks what it shows and loads. Two messages seeded for the
 * user put a badge of "2" on the third tab. The server's dispatch value and auth state overwrite
 * the local preferences. Clicking a tab shows its fragment and hides the previous one. A second
 * test presses back and expects a confirmation dialog, with the activity finishing only after the
 * positive button.
 */
package com.tordaro.mer.module.main.ui;

import static com.tordaro.mer.module.main.MainTestSupport.await;
import static com.tordaro.mer.module.main.MainTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.tordaro.mer.R;
import com.tordaro.mer.module.main.MainTestSupport;
import com.tordaro.mer.widget.bottombar.BottomBar;
import com.tordaro.mer.widget.bottombar.BottomBarTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.AppPreferences;
import standin.GoodsApi;
import standin.MyApi;
import standin.ServerState;
import standin.StandInServer;

/** The shipper's home as the login opens it: bottom bar, unread badge, settings refreshed on open, exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    StandInServer server;
    ServerState.User user;
    /**
     * Obtained the same way signIn obtains it, so the test reads what the app stores.
     */
    AppPreferences prefs = AppPreferences.getInstance(ApplicationProvider.getApplicationContext());

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        user = MainTestSupport.signIn(server, "13800000021");
    }

    @After
    public void tearDown() throws Exception {
        MainTestSupport.closeAll();
        server.stop();
    }

    @Test
    public void opensWithThreeTabsTheUnreadBadgeAndTheServersSettings() throws Exception {
        MyApi.wallet(server).addMessage(user.phone, "1", "新运单", "司机已接单");
        MyApi.wallet(server).addMessage(user.phone, "1", "新运单", "司机已装货");
        GoodsApi.sources(server).dispath = "0.08";
        // The auth state is set to "3" locally first, so seeing "1" later proves the app refreshed
        // it from the server's value.
        prefs.setAuthState("3");
        MainActivity main = MainTestSupport.open(MainActivity.class, new Intent());
        BottomBar bar = main.findViewById(R.id.entrance_bar);
        // The third tab is the one whose badge shows the unread count.
        BottomBarTab mine = (BottomBarTab) bar.tabContainer.getChildAt(2);
        // The badge and the auth-state refresh come from separate replies, so the wait covers
        // both.
        await(() -> mine.badgeView.getVisibility() == View.VISIBLE && "1".equals(prefs.getAuthState()));

        assertEquals(3, bar.tabContainer.getChildCount());
        assertEquals("货源", ((BottomBarTab) bar.tabContainer.getChildAt(0)).titleView.getText().toString());
        assertEquals("运单", ((BottomBarTab) bar.tabContainer.getChildAt(1)).titleView.getText().toString());
        assertEquals("我的", mine.titleView.getText().toString());
        assertEquals("2", mine.badgeView.getText().toString());
        assertEquals("0.08", prefs.getDispatch());
        assertEquals("1", prefs.getAuthState());

        // fragments is indexed from 1 for the tabs: tab 0 shows fragments[1], tab 1 fragments[2],
        // tab 2 fragments[3].
        assertTrue(main.fragments[1].isVisible());
        click(bar.tabContainer.getChildAt(1));
        assertTrue(main.fragments[2].isVisible());
        assertFalse(main.fragments[1].isVisible());
        click(mine);
        assertTrue(main.fragments[3].isVisible());
        assertFalse(main.fragments[2].isVisible());
    }

    @Test
    public void backAsksBeforeExiting() throws Exception {
        MainActivity main = MainTestSupport.open(MainActivity.class, new Intent());
        // onKeyDown is called directly with a back key-down event; the activity stays open until
        // the dialog is answered.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(com.mirovio.library.R.id.message);
        assertEquals("温馨提示\n是否确定退出？", message.getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(com.mirovio.library.R.id.positiveButton));
        // Only the positive button of that dialog finishes the activity.
        assertTrue(main.isFinishing());
    }
}
