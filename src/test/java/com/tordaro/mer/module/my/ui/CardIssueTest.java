/*
 * Exercises the 收单规则 screens: each test starts a StandInServer, logs in PHONE through
 * MyTests.login, builds the activities directly with Robolectric and checks both the screen texts
 * and the rules the server's wallet stores under PHONE. Activities that another screen would start
 * are built from the intent captured with getNextStartedActivity. Results are handed back by hand
 * through receiveResult. MyTests.waitFor drives the main looper, on which the server replies
 * arrive.
 */
package com.tordaro.mer.module.my.ui;

import static com.tordaro.mer.module.my.MyTests.login;
import static com.tordaro.mer.module.my.MyTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.tordaro.mer.R;
import com.tordaro.mer.module.my.entity.Rule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import standin.MyApi;
import standin.StandInServer;

/** 收单规则: add from the rule list, delete in edit mode, pick one for a goods source. */
@RunWith(RobolectricTestRunner.class)
public class CardIssueTest {
    /**
     * Key of this user's entries in the wallet's rules map.
     */
    static final String PHONE = "13800000101";
    final Context ctx = ApplicationProvider.getApplicationContext();
    StandInServer server;
    MyApi.Wallet wallet;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        wallet = MyApi.wallet(server);
        login(server, PHONE);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void addRuleFromTheList() throws Exception {
        CardIssueManagerAct list = Robolectric.buildActivity(CardIssueManagerAct.class,
                new Intent(ctx, CardIssueManagerAct.class)).setup().get();
        list.findViewById(R.id.btn_add).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        AddCardIssueAct add = Robolectric.buildActivity(AddCardIssueAct.class, next).setup().get();

        ((EditText) add.findViewById(R.id.et_name)).setText("煤炭规则");
        // The rate field opens an AlertDialog list. Picking item 5 must show "千分之5" and be stored
        // as "0.005", five per thousand.
        add.findViewById(R.id.et_kdlrr).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 5, 5);
        // A condition that never holds makes waitFor run its full loop of 500 steps of 10 ms,
        // letting pending looper work finish.
        waitFor(() -> false);
        assertEquals("千分之5", ((TextView) add.findViewById(R.id.et_kdlrr)).getText().toString());
        ((EditText) add.findViewById(R.id.et_kqkf)).setText("30");
        add.findViewById(R.id.tv_right).performClick();
        // Saving finishes the add screen only after the server's reply.
        waitFor(add::isFinishing);

        Map<String, Object> rule = wallet.rules.get(PHONE).get(0);
        assertEquals("煤炭规则", rule.get("ruleName"));
        assertEquals("0.005", rule.get("toleratePercentage"));
        assertEquals("30", rule.get("sourcePrice"));
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        // The list screen, still alive, must come to show the new rule.
        waitFor(() -> list.adapter.getCount() == 1);
        assertEquals("煤炭规则", list.adapter.getItem(0).getRuleName());
    }

    @Test
    public void deleteRuleInEditMode() throws Exception {
        wallet.addRule(PHONE, "砂石规则", "0.003", "20");
        CardIssueManagerAct list = Robolectric.buildActivity(CardIssueManagerAct.class,
                new Intent(ctx, CardIssueManagerAct.class)).setup().get();
        ListView rows = list.findViewById(R.id.listView);
        waitFor(() -> rows.getChildCount() == 1);
        // The stored "0.003" is shown as "千分之3".
        assertEquals("千分之3", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_kdrrl)).getText().toString());

        // The right button switches to edit mode; the test waits for the row's status icon tag to
        // read "2" before tapping it as the delete control.
        list.findViewById(R.id.tv_right).performClick();
        waitFor(() -> "2".equals(rows.getChildAt(0).findViewById(R.id.iv_status).getTag()));
        rows.getChildAt(0).findViewById(R.id.iv_status).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.mirovio.library.R.id.positiveButton).performClick();
        waitFor(() -> list.adapter.getCount() == 0);

        assertTrue(wallet.rules.get(PHONE).isEmpty());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickRuleForGoodsSource() throws Exception {
        wallet.addRule(PHONE, "砂石规则", "0.003", "20");
        // unit "1" must label the price field "元/吨". flag "1" is passed on to the rule list the
        // screen opens.
        Intent open = new Intent(ctx, ChooseCardIssueAct.class).putExtra("flag", "1").putExtra("unit", "1")
                .putExtra("isMonthly", "0").putExtra("hasRule", "1");
        ChooseCardIssueAct choose = Robolectric.buildActivity(ChooseCardIssueAct.class, open).setup().get();
        assertEquals("元/吨", ((TextView) choose.findViewById(R.id.tv_kqkf_unit)).getText().toString());
        choose.findViewById(R.id.rl_rule).performClick();
        Intent pick = shadowOf(choose).getNextStartedActivity();
        assertEquals("1", pick.getStringExtra("flag"));

        CardIssueManagerAct list = Robolectric.buildActivity(CardIssueManagerAct.class, pick).setup().get();
        ListView rows = list.findViewById(R.id.listView);
        waitFor(() -> rows.getChildCount() == 1);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // With that flag, tapping a row finishes the list at once, leaving a result intent to hand
        // back to the choose screen.
        assertTrue(list.isFinishing());
        shadowOf(choose).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("千分之3", ((TextView) choose.findViewById(R.id.et_kdlrr)).getText().toString());

        waitFor(() -> false);
        choose.findViewById(R.id.btn_save).performClick();
        // A condition that already holds ends waitFor's loop at once, but it still idles the
        // looper once.
        waitFor(() -> true);
        // The picked rule comes back as a serialized Rule carrying the list row's rate and price
        // plus hasRule "1".
        Rule rule = (Rule) shadowOf(choose).getResultIntent().getSerializableExtra("rule");
        assertEquals("0.003", rule.getToleratePercentage());
        assertEquals("20", rule.getSourcePrice());
        assertEquals("1", rule.getHasRule());
    }
}
