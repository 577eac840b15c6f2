/*
 * Exercises the home screen's first tab under Robolectric against a StandInServer that each test
 * starts fresh, with one signed-in user. Each test adjusts that user's server-side fields before
 * opening MainActivity, takes the IndexFragment from the activity's fragments array, then clicks
 * views and checks the next started activity and its extras. Server replies arrive asynchronously,
 * so assertions follow MainTestSupport.await or settle rather than running straight after a click.
 * The static helpers page and text are also called by the waybill tab test, to find a child list
 * page and read one cell of a row.
 */
package com.tordaro.mer.module.main.ui.fragment;

import static com.tordaro.mer.module.main.MainTestSupport.await;
import static com.tordaro.mer.module.main.MainTestSupport.click;
import static com.tordaro.mer.module.main.MainTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.fragment.BaseListFragment;
import com.tordaro.mer.module.user.ui.AuthSfzActivity;
import com.tordaro.mer.module.goods.GoodsTestKit;
import com.tordaro.mer.module.goods.ui.GoodsDetailAct;
import com.tordaro.mer.module.goods.ui.GoodsIssuePreAct;
import com.tordaro.mer.module.main.MainTestSupport;
import com.tordaro.mer.module.main.ui.MainActivity;
import com.tordaro.mer.module.main.ui.RuleActivity;



import com.tordaro.mer.module.user.ui.MyEsignActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.prefs.AppPreferences;
import standin.MyApi;
import standin.ServerState;
import standin.StandInServer;

/** The home's first tab (我的货源): certification tip, rules banner, publish button, receiving and closed sources. */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {
    StandInServer server;
    ServerState.User user;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // The tests change fields on this object before opening a screen and later read fields
        // back that the server has set, as realNameState after the e-sign link, so the server
        // works on this same object.
        user = MainTestSupport.signIn(server, "13800000031");
    }

    @After
    public void tearDown() throws Exception {
        // Screens opened during the test are closed before the server they call is stopped.
        MainTestSupport.closeAll();
        server.stop();
    }

    /**
     * Opens a new MainActivity on every call, so each test calls it once and keeps the result; the
     * first tab's fragment sits at index 1 of the activity's fragments array.
     */
    IndexFragment index() {
        return (IndexFragment) MainTestSupport.open(MainActivity.class, new Intent()).fragments[1];
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(Fragment tabs, Class<T> type) {
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        return null;
    }

    /**
     * Asks the adapter for a fresh row view with a null convertView, so the text comes from the
     * data at that position rather than from whatever the ListView has laid out.
     */
    static String text(BaseListFragment<?> list, int row, int id) {
        View view = list.adapter.getView(row, null, list.mListView);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void uncertifiedUserIsLedToCertification() throws Exception {
        // State "0" is set both on the server's user and in the stored preferences, so the tip's
        // visibility does not depend on which copy the fragment reads.
        user.authState = "0";
        AppPreferences.getInstance(ApplicationProvider.getApplicationContext()).setAuthState("0");
        IndexFragment index = index();
        MainTestSupport.settle();
        assertEquals(View.VISIBLE, index.llTip.getVisibility());
        // Tapping the link only shows the "not yet certified" dialog; the activity starts after
        // its positive button, and registFlag must be true.
        click(index.tvAuth);
        TextView message = ShadowDialog.getLatestDialog().findViewById(com.mirovio.library.R.id.message);
        assertEquals("您还未完成身份认证", message.getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(com.mirovio.library.R.id.positiveButton));
        Intent next = shadowOf(index.getActivity()).getNextStartedActivity();
        assertEquals(AuthSfzActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("registFlag", false));
    }

    @Test
    public void rulesBannerAndPublishButtonOpenTheirScreens() throws Exception {
        // realNameState "1" and signAgreementState "2" get the user past the checks that otherwise
        // stop publishing; with a credit wallet added, the publish intent is expected to carry
        // isMonthly "1".
        user.identity.put("realNameState", "1");
        user.identity.put("signAgreementState", "2");
        MyApi.wallet(server).addBank(user.phone, "creditWallet", "积分钱包", "500.00", "0.00", false);
        IndexFragment index = index();
        click(index.ruleTv);
        assertEquals(RuleActivity.class.getName(), started(index.getActivity()));

        // Publishing is tapped only after the fragment has received contractStatus "2" from the
        // server; tapping earlier would run the check against the fragment's initial state.
        await(() -> "2".equals(index.contractStatus));
        click(index.ivPublish);
        await(() -> shadowOf(index.getActivity()).peekNextStartedActivity() != null);
        Intent next = shadowOf(index.getActivity()).getNextStartedActivity();
        assertEquals(GoodsIssuePreAct.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("isMonthly"));
    }

    @Test
    public void publishBeforeRealNameOffersTheRealNamePage() throws Exception {
        // A freshly signed-in user has no real name, so publishing shows the "please complete
        // real-name certification" dialog instead of the publish screen.
        IndexFragment index = index();
        MainTestSupport.settle();
        click(index.ivPublish);
        TextView message = ShadowDialog.getLatestDialog().findViewById(com.mirovio.library.R.id.message);
        assertEquals("请完成实名认证", message.getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(com.mirovio.library.R.id.positiveButton));
        await(() -> shadowOf(index.getActivity()).peekNextStartedActivity() != null);
        Intent next = shadowOf(index.getActivity()).getNextStartedActivity();
        assertEquals(MyEsignActivity.class.getName(), next.getComponent().getClassName());
        // The page URL must carry the same flowId that is passed as its own extra.
        assertTrue(next.getStringExtra("url").contains("flowId=" + next.getStringExtra("flowId")));

        // the page shows its flow; following its confirmation link sets the real name on the server
        WebView web = MainTestSupport.open(MyEsignActivity.class, next).findViewById(R.id.esignwebview);
        // The HTML is fetched directly with java.net.URL, so the test can find the confirmation
        // link itself.
        String page = new String(new URL(next.getStringExtra("url")).openStream().readAllBytes(), StandardCharsets.UTF_8);
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        // The page is passed as the failure message, so a missing link prints the HTML that was
        // served.
        assertTrue(page, link.find());
        // The link is handed to the activity's WebViewClient as if the user had followed it; after
        // settle the server must have set realNameState to "1".
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
        MainTestSupport.settle();
        assertEquals("1", user.identity.get("realNameState"));
    }

    @Test
    public void receivingSourcesPageRefreshAndOpenTheirDetail() throws Exception {
        // Eleven sources make a first page of 10. Row 0 is the last one added, "大米11", and loading
        // the next page appends "大米1" as row 10.
        for (int i = 1; i <= 11; i++) GoodsTestKit.source(server, user, "sourceType", "大米" + i);
        IndexFragment index = index();
        IndexOrderFragment receiving = page(index, IndexOrderFragment.class);
        await(() -> receiving.adapter.getCount() == 10);
        assertEquals("大米11", text(receiving, 0, R.id.tv_sort));
        receiving.loadNextPage();
        await(() -> receiving.adapter.getCount() == 11);
        assertEquals("大米1", text(receiving, 10, R.id.tv_sort));

        // After one more source, 12 exist. A refresh must replace the list with the first page, so
        // the count falls from 11 to 10 and the new source is row 0; appending would give 21.
        Map<String, Object> fresh = GoodsTestKit.source(server, user, "sourceType", "面粉");
        receiving.refreshLayout.autoRefresh();
        // Lets the refresh layout's delayed start run on the main looper before waiting for the
        // reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        await(() -> receiving.adapter.getCount() == 10);
        assertEquals("面粉", text(receiving, 0, R.id.tv_sort));

        // Clicking row 0 must open the detail of the newly added source, identified by its
        // sourceId.
        receiving.mListView.performItemClick(null, 0, 0);
        Intent next = shadowOf(index.getActivity()).getNextStartedActivity();
        assertEquals(GoodsDetailAct.class.getName(), next.getComponent().getClassName());
        assertEquals(fresh.get("sourceId"), next.getStringExtra("sourceId"));
    }

    @Test
    public void closedTabListsTheSourcesDriversTook() throws Exception {
        GoodsTestKit.source(server, user, "sourceType", "大米");
        // Only this source gets a waybillCount, so the closed tab must list it alone and leave out
        // the other source.
        GoodsTestKit.source(server, user, "sourceType", "水泥").put("waybillCount", "1");
        IndexFragment index = index();
        click(index.tabLayout.getChildAt(1));
        GoodSourceListFragment closed = page(index, GoodSourceListFragment.class);
        // The adapter is null until the page has loaded, so it is checked before the count.
        await(() -> closed.adapter != null && closed.adapter.getCount() == 1);
        assertEquals("水泥", text(closed, 0, R.id.tv_sort));
    }
}
