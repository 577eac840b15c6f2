package com.tordaro.mer.module.goods.others;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.contrarywind.view.WheelView;
import com.tordaro.mer.R;
import com.tordaro.mer.module.goods.entity.WeekEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Each picker dialog hands its choice to the form that opened it. */
@RunWith(RobolectricTestRunner.class)
public class PickerDialogsTest {
    FragmentActivity host;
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

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private <T extends DialogFragment> T show(T dialog) {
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
        tap(d, R.id.tv_bx);
        tap(d, R.id.tv_confirm);
        ShipTypeEvent e = (ShipTypeEvent) posted.get(0);
        assertEquals("0", e.getCarType());
        assertEquals("不限", e.getCarTypeName());

        d = show(new ShipTypeDialogFragment());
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

        assertEquals("南京路100号", ((SitEditEvent) posted.get(0)).getDetailAddress());
        assertEquals("南京路100号", shadowOf(host).getResultIntent().getStringExtra("detailAddress"));
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
    }
}
