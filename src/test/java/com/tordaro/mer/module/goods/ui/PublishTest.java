/*
 * Robolectric tests that walk the goods-source publishing screens end to end against a
 * StandInServer. Each screen is opened from the intent the previous one started, and dialogs are
 * found by their fragment tag. Picker screens and address choices are answered by feeding result
 * intents back through receiveResult. The long-haul test runs through the pre-screen, form, fee
 * step, preview, success page and home list. The short-haul tests copy an earlier source into the
 * form and check how quantity, car count and freight follow from it. After each publish the stored
 * source is read back from the server, and SourceDetailTest reuses quantityInTons.
 */
package com.tordaro.mer.module.goods.ui;

import static com.tordaro.mer.module.address.AddressTestKit.click;
import static com.tordaro.mer.module.address.AddressTestKit.login;
import static com.tordaro.mer.module.address.AddressTestKit.saved;
import static com.tordaro.mer.module.address.AddressTestKit.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.tordaro.mer.R;
import com.tordaro.mer.module.goods.GoodsTestKit;
import com.tordaro.mer.module.address.entity.Address;
import com.tordaro.mer.module.main.ui.MainActivity;
import com.tordaro.mer.module.my.ui.SuccessActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.prefs.AppPreferences;
import standin.GoodsApi;
import standin.ServerState;
import standin.StandInServer;

/** Publishing a long-haul goods source: cash/monthly choice, the form, payment and fees, preview, publish. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    @After
    public void closeScreens() {
        GoodsTestKit.close();
    }

    /**
     * Shared by every test in the class, so sources published by one test stay listed for the
     * others.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Opens a started intent as the screen class it names.
     */
    static <T extends Activity> T open(Intent intent, Class<T> type) {
        return GoodsTestKit.open(type, intent);
    }

    static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when no fragment with that tag is attached. The helpers below then fail with
     * NullPointerException if the dialog was not opened first.
     */
    static DialogFragment dialog(FragmentActivity act, String tag) {
        return (DialogFragment) act.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Types the quantity into the open 货物数量 dialog, in 吨, and confirms it */
    static void quantityInTons(FragmentActivity act, String amount) {
        // This does not open the dialog itself. Every caller taps the quantity row first, because
        // the dialog is looked up by its guiGeDialog tag.
        DialogFragment quantity = dialog(act, "guiGeDialog");
        ((EditText) quantity.requireDialog().findViewById(R.id.et_guige)).setText(amount);
        // The unit is tapped after the amount is typed and before the confirm, in the same order a
        // user would.
        click(quantity.requireDialog().findViewById(R.id.tv_dun));
        click(quantity.requireDialog().findViewById(R.id.tv_confirm));
    }

    /** Opens the price dialog, types the amount, picks the unit and confirms */
    static void price(FragmentActivity act, String amount, int unit) {
        // Unlike quantityInTons, this opens its own dialog from the rl_fee row before looking it
        // up by the pricerDialog tag.
        click(act.findViewById(R.id.rl_fee));
        DialogFragment price = dialog(act, "pricerDialog");
        ((EditText) price.requireDialog().findViewById(R.id.et_pricer)).setText(amount);
        click(price.requireDialog().findViewById(unit));
        click(price.requireDialog().findViewById(R.id.tv_confirm));
    }

    /** Taps the row that opens a picker screen, runs the picker with the taps given and hands its result back */
    static void pick(Activity form, int row, Class<? extends Activity> picker, int... taps) {
        click(form.findViewById(row));
        // The request intent is kept for two reasons: the picker is opened with the same extras
        // the form sent, and receiveResult needs it to match the form's pending request.
        ShadowActivity.IntentForResult next = shadowOf(form).getNextStartedActivityForResult();
        Activity screen = open(next.intent, picker);
        for (int id : taps) click(screen.findViewById(id));
        // What is handed back is whatever intent the picker set as its result after the taps,
        // delivered with RESULT_OK.
        shadowOf(form).receiveResult(next.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
    }

    /**
     * Skips the address picker. The saved-address map is written to JSON and read back as an
     * Address, so the map's keys must match Address's field names. The result goes back under the
     * address extra.
     */
    static void address(Activity form, int row, Map<String, String> stored) {
        click(form.findViewById(row));
        Intent next = shadowOf(form).getNextStartedActivityForResult().intent;
        Address address = new Gson().fromJson(new Gson().toJson(stored), Address.class);
        shadowOf(form).receiveResult(next, Activity.RESULT_OK, new Intent().putExtra("address", address));
    }

    @Test
    public void publishLongHaulSource() {
        ServerState.User user = login(server, "13800003001");
        Map<String, String> from = saved(server, user, "仓库");
        Map<String, String> to = saved(server, user, "工地");
        GoodsIssuePreAct pre = open(new Intent(ApplicationProvider.getApplicationContext(), GoodsIssuePreAct.class)
                .putExtra("isMonthly", "0"), GoodsIssuePreAct.class);
        click(pre.findViewById(R.id.btn_next));
        GoodsIssueAct form = open(shadowOf(pre).getNextStartedActivity(), GoodsIssueAct.class);

        // Nothing is filled in yet, so the first check the form fails on is the start address.
        click(form.findViewById(R.id.btn_next));
        assertEquals("请选择始发地", ShadowToast.getTextOfLatestToast());
        address(form, R.id.rl_load_address, from);
        address(form, R.id.rl_unload_address, to);
        // Taps the picker's tv_5 item and confirms, after which the form must show 大米.
        pick(form, R.id.rl_goods_name, GoodSortChooseAct.class, R.id.tv_5, R.id.btn_confirm);
        assertEquals("大米", text(form, R.id.tv_name));
        click(form.findViewById(R.id.rl_standard));
        // 100 吨 here, at the 50元/吨 price set next, gives the ¥5000.00 freight asserted on the next
        // step (100 × 50).
        quantityInTons(form, "100");
        price(form, "50", R.id.tv_unit);
        assertEquals("50元/吨", text(form, R.id.tv_fee));
        pick(form, R.id.rl_car_type, CarTypeChooseAct.class, R.id.tv_gl, R.id.tv_cc8, R.id.btn_confirm);
        // A car type alone is not enough: without a tonnage range the form stops at this toast.
        click(form.findViewById(R.id.btn_next));
        assertEquals("请填写所需车辆吨位范围", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_min)).setText("10");
        ((EditText) form.findViewById(R.id.et_max)).setText("30");
        click(form.findViewById(R.id.btn_next));

        GoodsIssueCommitAct step2 = open(shadowOf(form).getNextStartedActivity(), GoodsIssueCommitAct.class);
        assertEquals("¥5000.00元", text(step2, R.id.tv_yf));
        // The fee figure shown here is asserted again on the preview, so both pages must show the
        // same amount.
        assertEquals("¥319.15元", text(step2, R.id.tv_ddf));
        click(step2.findViewById(R.id.rl_zhfk));
        DialogFragment ratio = dialog(step2, "zhpayRotaDialog");
        ((WheelView) ratio.requireDialog().findViewById(R.id.wheelview)).setCurrentItem(3);
        click(ratio.requireDialog().findViewById(R.id.tv_confirm));
        assertEquals("70%", text(step2, R.id.tv_xhfk));
        click(step2.findViewById(R.id.btn_commit));

        GoodsIssueConfirmAct preview = open(shadowOf(step2).getNextStartedActivity(), GoodsIssueConfirmAct.class);
        assertEquals("¥319.15元", text(preview, R.id.tv_dispath));
        click(preview.findViewById(R.id.btn_commit));

        // The first source in the server's list is read as the one just published.
        Map<String, Object> stored = GoodsApi.sources(server).list.get(0);
        assertEquals(from.get("addressId"), stored.get("loadId"));
        assertEquals("大米", stored.get("sourceType"));
        assertEquals("0.3", stored.get("loadRatio"));
        Intent success = shadowOf(preview).getNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
        // The success page must receive the new source's id as its sourceId extra.
        assertEquals(stored.get("sourceId"), success.getStringExtra("sourceId"));

        SuccessActivity done = open(success, SuccessActivity.class);
        click(done.findViewById(R.id.btn_coplete));
        // The success button leads to MainActivity, whose first list row must be the newly
        // published 大米 source.
        MainActivity home = open(shadowOf(done).getNextStartedActivity(), MainActivity.class);
        ListView receiving = home.findViewById(R.id.listView);
        shadowOf(receiving).populateItems();
        assertEquals("大米", ((TextView) receiving.getChildAt(0).findViewById(R.id.tv_sort)).getText().toString());
    }

    @Test
    public void copyAnEarlierShortHaulSourceAndPublishIt() {
        ServerState.User user = login(server, "13800003002");
        // Apart from the fields given here, the earlier source keeps the kit's defaults, including
        // its 100 吨 quantity.
        Map<String, Object> earlier = GoodsTestKit.source(server, user, "sourceModel", "2", "isTon", "1", "carLoadSize", "25",
                "freightType", "2", "price", "800");
        // the service-fee rate MainActivity stores when the app starts
        AppPreferences.getInstance(ApplicationProvider.getApplicationContext()).setDispatch(GoodsApi.sources(server).dispath);
        ShortGoodsIssuedAct form = open(new Intent(ApplicationProvider.getApplicationContext(), ShortGoodsIssuedAct.class)
                .putExtra("isMonthly", "0"), ShortGoodsIssuedAct.class);
        // tv_right opens the list of earlier sources for a result.
        click(form.findViewById(R.id.tv_right));
        ShadowActivity.IntentForResult next = shadowOf(form).getNextStartedActivityForResult();
        ChooseCopyGoodsListAct copies = open(next.intent, ChooseCopyGoodsListAct.class);
        android.widget.ListView list = copies.findViewById(R.id.listView);
        shadowOf(list).performItemClick(0);
        settle();
        shadowOf(form).receiveResult(next.intent, Activity.RESULT_OK, shadowOf(copies).getResultIntent());

        // The copy carries the goods name, the car count and load, and the price into the form.
        assertEquals("大米", text(form, R.id.tv_name));
        // With the default 100 吨 at 25 per car, the count is 4 (100 / 25). The same 4 is stored as
        // carTimesTotal after publishing.
        assertEquals("4车/每车约25吨", text(form, R.id.tv_car_number_type));
        assertEquals("800元/车", text(form, R.id.tv_fee));
        click(form.findViewById(R.id.btn_next));
        ShortGoodConfirmAct preview = open(shadowOf(form).getNextStartedActivity(), ShortGoodConfirmAct.class);
        click(preview.findViewById(R.id.btn_commit));

        Map<String, Object> stored = GoodsApi.sources(server).list.get(0);
        assertEquals("2", stored.get("sourceModel"));
        // The published copy keeps the earlier source's load address id.
        assertEquals(earlier.get("loadId"), stored.get("loadId"));
        assertEquals("4", stored.get("carTimesTotal"));
        assertEquals(SuccessActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changingTheQuantityOfACopiedShortHaulSourceUpdatesFreightAndPerCarLoad() {
        ServerState.User user = login(server, "13800003003");
        // No price is given, so the ¥5000.00 freight checked below comes from the kit's default
        // price and quantity.
        GoodsTestKit.source(server, user, "sourceModel", "2", "isTon", "1", "carLoadSize", "25");
        AppPreferences.getInstance(ApplicationProvider.getApplicationContext()).setDispatch(GoodsApi.sources(server).dispath);
        ShortGoodsIssuedAct form = open(new Intent(ApplicationProvider.getApplicationContext(), ShortGoodsIssuedAct.class)
                .putExtra("isMonthly", "0"), ShortGoodsIssuedAct.class);
        click(form.findViewById(R.id.tv_right));
        ShadowActivity.IntentForResult next = shadowOf(form).getNextStartedActivityForResult();
        ChooseCopyGoodsListAct copies = open(next.intent, ChooseCopyGoodsListAct.class);
        shadowOf((ListView) copies.findViewById(R.id.listView)).performItemClick(0);
        settle();
        shadowOf(form).receiveResult(next.intent, Activity.RESULT_OK, shadowOf(copies).getResultIntent());
        // ¥5000.00 for the copied 100 吨. The 200 吨 typed next doubles it to ¥10000.00.
        assertEquals("¥5000.00元", text(form, R.id.tv_yf));

        click(form.findViewById(R.id.rl_standard));
        quantityInTons(form, "200");
        assertEquals("¥10000.00元", text(form, R.id.tv_yf));
        click(form.findViewById(R.id.btn_next));
        ShortGoodConfirmAct preview = open(shadowOf(form).getNextStartedActivity(), ShortGoodConfirmAct.class);
        click(preview.findViewById(R.id.btn_commit));
        // The copied count of 4 cars stays, so 200 吨 over 4 cars gives a carLoadSize of 50.
        assertEquals("50", GoodsApi.sources(server).list.get(0).get("carLoadSize"));
    }

    @Test
    public void aPerCarPriceBeforeTheCarCountAsksForTheCount() {
        login(server, "13800003004");
        ShortGoodsIssuedAct form = open(new Intent(ApplicationProvider.getApplicationContext(), ShortGoodsIssuedAct.class)
                .putExtra("isMonthly", "0"), ShortGoodsIssuedAct.class);
        click(form.findViewById(R.id.rl_standard));
        quantityInTons(form, "100");
        // The tv_zc unit is chosen while no car count has been entered, so confirming the price
        // must stop at the car-count toast.
        price(form, "800", R.id.tv_zc);
        assertEquals("请输入车次数量", ShadowToast.getTextOfLatestToast());
    }
}
