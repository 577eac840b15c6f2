/*
 * Shows each goods-form picker dialog on a plain FragmentActivity host, taps its controls and
 * checks what it hands back. Most dialogs post an EventBus event, which this class receives
 * through its @Subscribe methods and records in posted in arrival order. CarQuantityDialog and
 * SignedAmountDialog instead call a listener field that the test sets. show and tap idle the main
 * looper, so the dialog's views exist and its clicks finish before the next assertion.
 */
package com.tordaro.mer.module.goods.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.contrarywind.view.WheelView;
import com.tordaro.mer.R;
import com.tordaro.mer.module.goods.GoodsTestKit;
import com.tordaro.mer.module.goods.entity.CBLXEvent;
import com.tordaro.mer.module.goods.entity.WeekEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Each picker dialog hands its choice to the form that opened it. */
@RunWith(RobolectricTestRunner.class)
public class PickerDialogsTest {
    /**
     * Opened through GoodsTestKit, so close() destroys it after each test.
     */
    FragmentActivity host;
    /**
     * Indexes count entries across a whole test. A refused confirm posts nothing and leaves later
     * indexes unchanged.
     */
    final List<Object> posted = new ArrayList<>();

    @Subscribe
    public void on(ShipTypeEvent e) {
        posted.add(e);
    }

    @Subscribe
    public void on(WeekEvent e) {
        posted.add(e);
    }

    @Subscribe
    public void on(SitEditEvent e) {
        posted.add(e);
    }

    /**
     * Keeps only the value, so assertions compare it directly with a string.
     */
    @Subscribe
    public void on(ZhPayRotaEvent e) {
        posted.add(e.getVal());
    }

    @Subscribe
    public void on(CBLXEvent e) {
        posted.add(e.getVal());
    }

    @Subscribe
    public void on(GSCompanyEvent e) {
        posted.add(e);
    }

    @Before
    public void setUp() {
        host = GoodsTestKit.open(FragmentActivity.class, new Intent(ApplicationProvider.getApplicationContext(), FragmentActivity.class));
        // Registers after the host opens; posts made before this point are not recorded.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregisters first; otherwise the default bus would keep this instance and it would
        // record posts from later tests.
        EventBus.getDefault().unregister(this);
        GoodsTestKit.close();
    }

    private <T extends DialogFragment> T show(T dialog) {
        // Shows the dialog under tag d, then idles the main looper, because the fragment
        // transaction and dialog creation run there. requireDialog fails until they have run.
        dialog.show(host.getSupportFragmentManager(), "d");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static void tap(DialogFragment d, int id) {
        d.requireDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void truckTypesUnlimitedClearsTheOthersAndOtherMustBeChinese() {
        ShipTypeDialogFragment d = show(new ShipTypeDialogFragment());
        tap(d, R.id.tv_pthc);
        // Picking another type and then the unlimited option leaves only unlimited, code 0.
        tap(d, R.id.tv_bx);
        tap(d, R.id.tv_confirm);
        ShipTypeEvent e = (ShipTypeEvent) posted.get(0);
        assertEquals("0", e.getCarType());
        assertEquals("不限", e.getCarTypeName());

        d = show(new ShipTypeDialogFragment());
        // The other option needs a typed type name. A non-Chinese name is refused with a toast and
        // posts nothing, so the accepted name ends up at index 1.
        tap(d, R.id.tv_qt);
        ((EditText) d.requireDialog().findViewById(R.id.et_shiptypestring)).setText("tank");
        tap(d, R.id.tv_confirm);
        assertEquals("车辆类型只能由中文组成", ShadowToast.getTextOfLatestToast());
        ((EditText) d.requireDialog().findViewById(R.id.et_shiptypestring)).setText("罐车");
        tap(d, R.id.tv_confirm);
        assertEquals("罐车", ((ShipTypeEvent) posted.get(1)).getShiptypestring());
    }

    @Test
    public void weekDialogSendsTheDaysPicked() {
        WeekDialog d = show(new WeekDialog());
        ((WheelView) d.requireDialog().findViewById(R.id.wheelview)).setCurrentItem(3);
        tap(d, R.id.tv_confirm);
        assertEquals("3", ((WeekEvent) posted.get(0)).getVal());
    }

    @Test
    public void siteEditSendsTheEditedAddress() {
        Bundle address = new Bundle();
        address.putString("city", "上海市");
        address.putString("detailAddress", "人民广场");
        SiteEditDialogFragment d = show(new SiteEditDialogFragment(host, address));
        ((EditText) d.requireDialog().findViewById(R.id.et_sit)).setText("南京路100号");
        tap(d, R.id.tv_confirm);

        // The edited detail address goes out both as an event and as the host's OK result.
        assertEquals("南京路100号", ((SitEditEvent) posted.get(0)).getDetailAddress());
        assertEquals("南京路100号", shadowOf(host).getResultIntent().getStringExtra("detailAddress"));
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
    }

    @Test
    public void siteEditRecreatedByTheSystemKeepsItsAddressAndScreen() {
        Bundle address = new Bundle();
        address.putString("city", "上海市");
        address.putString("detailAddress", "人民广场");
        // Built here rather than through GoodsTestKit, so this test destroys it itself at the end.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        new SiteEditDialogFragment(screen.get(), address).show(screen.get().getSupportFragmentManager(), "d");
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating rebuilds the activity. The fragment manager restores the dialog under tag d,
        // which must still hold the address it was given. Confirming must then reach the new
        // activity.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        SiteEditDialogFragment d = (SiteEditDialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("d");
        assertEquals("人民广场", ((EditText) d.requireDialog().findViewById(R.id.et_sit)).getText().toString());
        tap(d, R.id.tv_confirm);
        assertEquals("上海市", shadowOf(screen.get()).getResultIntent().getStringExtra("city"));
        // Confirming also finishes the screen that shows the dialog.
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
    }

    @Test
    public void wheelAndNumberPickersHandBackTheirChoice() {
        PayRotaDialog2 ratio = show(new PayRotaDialog2());
        ((WheelView) ratio.requireDialog().findViewById(R.id.wheelview)).setCurrentItem(3);
        tap(ratio, R.id.tv_confirm);
        // Wheel item 3 of the ratio picker comes back as 0.3.
        assertEquals("0.3", posted.get(0));

        CargoTypePickerDialog cargo = show(new CargoTypePickerDialog());
        ((WheelView) cargo.requireDialog().findViewById(R.id.wheelview)).setCurrentItem(1);
        tap(cargo, R.id.tv_confirm);
        assertEquals("高栏", posted.get(1));

        // Confirming with no choice made still posts a GSCompanyEvent; only its type is checked.
        tap(show(new ShippingCompanyPickerDialog()), R.id.tv_confirm);
        assertEquals(GSCompanyEvent.class, posted.get(2).getClass());

        CarQuantityDialog cars = new CarQuantityDialog();
        Bundle args = new Bundle();
        args.putString("size", "100");
        args.putString("unit", "1");
        cars.setArguments(args);
        // The arguments give 100 of unit 1. The listener receives the truck count, the per-truck
        // amount and the unit name.
        cars.listener = (count, perCar, unit) -> posted.add(count + "车/" + perCar + unit);
        show(cars);
        ((EditText) cars.requireDialog().findViewById(R.id.et_guige)).setText("3");
        // The per-truck amount is 100 / 3 = 33.3, rounded up to 34.
        assertEquals("提示：每车约34吨", ((TextView) cars.requireDialog().findViewById(R.id.tv_hint)).getText().toString());
        tap(cars, R.id.tv_confirm);
        assertEquals("3车/34吨", posted.get(3));

        SignedAmountDialog amount = new SignedAmountDialog();
        amount.listener = (way, money) -> posted.add(way + ":" + money);
        show(amount);
        ((EditText) amount.requireDialog().findViewById(R.id.et_buorkou)).setText("-20.5");
        tap(amount, R.id.tv_confirm);
        // A minus sign maps to way 2, and the amount is sent without its sign.
        assertEquals("2:20.5", posted.get(4));
    }

    @Test
    public void zeroTrucksShowNoPerTruckAmount() {
        CarQuantityDialog cars = new CarQuantityDialog();
        Bundle args = new Bundle();
        args.putString("size", "100");
        args.putString("unit", "1");
        cars.setArguments(args);
        show(cars);
        ((EditText) cars.requireDialog().findViewById(R.id.et_guige)).setText("0");
        // With 0 trucks there is no per-truck amount, so the hint stays empty.
        assertEquals("", ((TextView) cars.requireDialog().findViewById(R.id.tv_hint)).getText().toString());
    }

    @Test
    public void signedAmountConfirmsTheTwoDecimalsShown() {
        SignedAmountDialog amount = new SignedAmountDialog();
        amount.listener = (way, money) -> posted.add(way + ":" + money);
        show(amount);
        EditText edit = amount.requireDialog().findViewById(R.id.et_buorkou);
        edit.setText("+12.345");
        // The input is cut to two decimals as it is typed: 12.345 becomes 12.34, not 12.35.
        assertEquals("+12.34", edit.getText().toString());
        tap(amount, R.id.tv_confirm);
        // A plus sign maps to way 1, and the confirmed amount is the cut value 12.34.
        assertEquals("1:12.34", posted.get(0));
    }
}
