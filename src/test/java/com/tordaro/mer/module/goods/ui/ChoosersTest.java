/*
 * Opens the truck type, ship type and goods name pickers with the extras their caller would pass.
 * It checks the result intent each one returns, or the toast that blocks it. Types come back as
 * comma-joined codes with their names in matching order. Unlimited and container each stand alone
 * or need more input. The goods name comes from a tab or the text field, together with a danger
 * flag.
 */
package com.tordaro.mer.module.goods.ui;

import static com.tordaro.mer.module.address.AddressTestKit.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.tordaro.mer.R;
import com.tordaro.mer.module.goods.GoodsTestKit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The pickers step 1 of publishing opens for a result: truck type/length and goods name. */
@RunWith(RobolectricTestRunner.class)
public class ChoosersTest {
    @After
    public void closeScreens() {
        GoodsTestKit.close();
    }

    /**
     * Copies the extras of the given Intent onto one aimed at the screen, so an empty Intent means
     * nothing is preselected.
     */
    private static <T extends Activity> T open(Class<T> type, Intent extras) {
        return GoodsTestKit.open(type, new Intent(ApplicationProvider.getApplicationContext(), type).putExtras(extras));
    }

    @Test
    public void truckTypesAndLengthsComeBackAsCodesAndNames() {
        CarTypeChooseAct act = open(CarTypeChooseAct.class, new Intent());
        click(act.findViewById(R.id.tv_gl));
        click(act.findViewById(R.id.tv_bgqyc));
        // tv_cc8 picks the length that is returned as 9.6.
        click(act.findViewById(R.id.tv_cc8));
        click(act.findViewById(R.id.btn_confirm));

        Intent result = shadowOf(act).getResultIntent();
        // The codes and names of the two picked types are each joined with commas, in the same
        // order.
        assertEquals("2,10", result.getStringExtra("carType"));
        assertEquals("高栏,半挂牵引车", result.getStringExtra("carTypeName"));
        assertEquals("9.6", result.getStringExtra("carLength"));
    }

    @Test
    public void unlimitedTypeStandsAloneAndReopensSelected() {
        // Opens with type 10 and length 0 already selected, as when the form reopens the picker.
        CarTypeChooseAct act = open(CarTypeChooseAct.class, new Intent().putExtra("carType", "10").putExtra("carLength", "0"));
        click(act.findViewById(R.id.tv_xbx));
        click(act.findViewById(R.id.btn_confirm));

        // Picking unlimited replaces the preselected type 10.
        assertEquals("0", shadowOf(act).getResultIntent().getStringExtra("carType"));
        assertEquals("不限", shadowOf(act).getResultIntent().getStringExtra("carTypeName"));
    }

    @Test
    public void containerNeedsItsLoadType() {
        CarTypeChooseAct act = open(CarTypeChooseAct.class, new Intent());
        click(act.findViewById(R.id.tv_jzx));
        // A container with no load type chosen cannot be confirmed.
        click(act.findViewById(R.id.btn_confirm));

        assertEquals("请选择装货类型", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shipTypesComeBackAsCodesAndNamesAndContainerStandsAlone() {
        ShipChooseAct act = open(ShipChooseAct.class, new Intent());
        click(act.findViewById(R.id.tv_jzx));
        click(act.findViewById(R.id.tv_pb));
        click(act.findViewById(R.id.tv_gl));
        click(act.findViewById(R.id.btn_confirm));

        // Container, tapped first, is dropped once other types are picked, which leaves codes 1
        // and 2.
        assertEquals("1,2", shadowOf(act).getResultIntent().getStringExtra("carType"));
        assertEquals("平板,高栏", shadowOf(act).getResultIntent().getStringExtra("carTypeName"));
    }

    @Test
    public void goodsNameIsATabOrTypedAndSaysIfDangerous() {
        GoodSortChooseAct act = open(GoodSortChooseAct.class, new Intent());
        // Nothing has been picked or typed yet, so confirming is blocked.
        click(act.findViewById(R.id.btn_confirm));
        assertEquals("请选择货物名称", ShadowToast.getTextOfLatestToast());

        click(act.findViewById(R.id.tv_5));
        click(act.findViewById(R.id.rb_yes));
        click(act.findViewById(R.id.btn_confirm));
        Intent result = shadowOf(act).getResultIntent();
        // The fifth tab, tv_5, returns index 4 with its name. rb_yes sets the danger flag to 1.
        assertEquals("4", result.getStringExtra("sourceindex"));
        assertEquals("大米", result.getStringExtra("sourceType"));
        assertEquals("1", result.getStringExtra("isDanger"));

        // With an empty index and a name, the name is put into the text field instead of selecting
        // a tab.
        act = open(GoodSortChooseAct.class, new Intent().putExtra("sourceindex", "").putExtra("sourceType", "木材"));
        assertEquals("木材", ((EditText) act.findViewById(R.id.et_sort_type)).getText().toString());
        click(act.findViewById(R.id.btn_confirm));
        assertEquals("", shadowOf(act).getResultIntent().getStringExtra("sourceindex"));
        // The empty index is returned unchanged, and with no danger button pressed the flag is 0.
        assertEquals("0", shadowOf(act).getResultIntent().getStringExtra("isDanger"));
    }
}
