/*
 * Drives the address screens end to end against the server StandInServer.start() brings up, using
 * AddressTestKit to log users in, seed saved addresses, tap views and wait for requests. The first
 * test opens the form from ChooseAddressAct, checks the validation toasts in order, takes a place
 * from AddAddressMapAct and saves. It then checks the stored fields and the picker's list. The
 * second test edits a seeded address from AddressManagerAct and checks that the same entry
 * changed. opened and back replace the system's start and finish of for-result screens, which
 * Robolectric only records.
 */
package com.tordaro.mer.module.address.ui;

import static com.tordaro.mer.module.address.AddressTestKit.login;
import static com.tordaro.mer.module.address.AddressTestKit.saved;
import static com.tordaro.mer.module.address.AddressTestKit.click;
import static com.tordaro.mer.module.address.AddressTestKit.settle;
import static com.tordaro.mer.module.address.AddressTestKit.store;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.tordaro.mer.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.ServerState;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AddAddressActTest {
    /**
     * One server for both tests; each test logs in with its own phone number, so their address
     * books stay apart.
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

    /** GPS on and location allowed, as on the phone */
    @Before
    public void locationOn() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        // Set before every test, because Robolectric gives each test a fresh application without
        // these grants.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Starts the screen the activity started for result and returns it */
    static <T extends Activity> T opened(Activity from, Class<T> type, int requestCode) {
        // Takes the next recorded start and fails unless it targets type with requestCode;
        // Robolectric records the start without launching it.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        T act = Robolectric.buildActivity(type, started.intent).setup().get();
        // Lets the new screen's opening requests be answered before the caller inspects it.
        settle();
        return act;
    }

    /** Hands the finished screen's result back to the screen that started it */
    static void back(Activity from, Activity finished) {
        // Delivers the finished screen's result code and data to the starter's onActivityResult,
        // as the system would when the screen closes.
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle();
    }

    /**
     * Sets the text directly, without key events.
     */
    static void type(Activity act, int id, String text) {
        ((TextView) act.findViewById(id)).setText(text);
    }

    static void save(Activity act) {
        // The form's save action sits on tv_right.
        click(act.findViewById(R.id.tv_right));
    }

    @Test
    public void addFromThePickerWithTheMapThenTheListShowsIt() {
        ServerState.User user = login(server, "13800000074");
        ChooseAddressAct picker = Robolectric.buildActivity(ChooseAddressAct.class).setup().get();
        settle();
        click(picker.findViewById(R.id.btn_add));
        // The picker must start the form with request code 1000.
        AddAddressAct form = opened(picker, AddAddressAct.class, 1000);

        // Each save shows the toast of the first failing check, in the order name, mobile format,
        // address. With an 8-digit mobile it fails on format; with an 11-digit one it fails on the
        // missing address.
        save(form);
        assertEquals("请输入地址名称", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_name, "南仓");
        type(form, R.id.et_linkman, "李四");
        type(form, R.id.et_mobile, "12345678");
        save(form);
        assertEquals("联系人号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_mobile, "13711112222");
        save(form);
        assertEquals("请选择详细地址", ShadowToast.getTextOfLatestToast());

        click(form.findViewById(R.id.et_address));
        // The form starts the map with request code 100; the site field is already filled before
        // any input on the map.
        AddAddressMapAct map = opened(form, AddAddressMapAct.class, 100);
        assertEquals("人民广场", ((TextView) map.findViewById(R.id.et_site)).getText().toString());
        click(map.findViewById(R.id.btn_sure));
        // et_address changes only once the map's result reaches the form.
        back(form, map);
        assertEquals("人民广场", ((TextView) form.findViewById(R.id.et_address)).getText().toString());

        save(form);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The first entry in the user's book on the server; all nine fields are joined so one
        // assertion compares them.
        Map<String, String> stored = store(server).book(user.phone).get(0);
        assertEquals("南仓|李四|13711112222|上海市|上海市|黄浦区|人民广场|121.473701|31.230416",
                String.join("|", stored.get("name"), stored.get("contact"), stored.get("mobile"), stored.get("province"),
                        stored.get("city"), stored.get("county"), stored.get("detailAddress"), stored.get("longitude"),
                        stored.get("latitude")));
        // Once the form's result reaches the picker, the list must show the new entry;
        // populateItems lays out the ListView's children so getChildAt can return them.
        back(picker, form);
        ListView list = picker.findViewById(R.id.listView);
        shadowOf(list).populateItems();
        assertEquals("南仓", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    /** a row tapped in the address book opens the form on that address; saving updates it */
    @Test
    public void editSavesTheSameAddress() {
        ServerState.User user = login(server, "13800000075");
        // Seeded straight into the server's book; old is the very map stored there, so an in-place
        // update on the server shows in it.
        Map<String, String> old = saved(server, user, "东门仓库");
        AddressManagerAct book = Robolectric.buildActivity(AddressManagerAct.class).setup().get();
        settle();
        ListView list = book.findViewById(R.id.listView);
        shadowOf(list).populateItems();
        // Tapping the first row must start the form with request code 100.
        list.performItemClick(list.getChildAt(0), 0, 0);
        AddAddressAct form = opened(book, AddAddressAct.class, 100);
        assertEquals("修改地址", ((TextView) form.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("13912345678", ((TextView) form.findViewById(R.id.et_mobile)).getText().toString());

        type(form, R.id.et_name, "东门新仓库");
        save(form);
        back(book, form);
        // Still one entry, and the seeded map itself renamed, so the save updated the address
        // rather than adding one.
        assertEquals(1, store(server).book(user.phone).size());
        assertEquals("东门新仓库", old.get("name"));
        // Laid out again to read the refreshed row.
        shadowOf(list).populateItems();
        assertEquals("东门新仓库", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
