/*
 * Checks ChauffeurBillAdapter in a RecyclerView inside a plain Robolectric activity with a tall
 * screen. The @Before method shows two pages of driver bills, the second replacing the first, so
 * the tests see rows whose views were bound before and must not keep the old page's data. Each row
 * holds a nested RecyclerView of its waybills, reached by waybills(i). The tests read texts and
 * checkbox states from the bound view holders.
 */
package billing.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordaro.mer.R;
import com.tordaro.mer.module.goods.entity.ShortBillingBean.BillListBean;
import com.tordaro.mer.module.goods.entity.ShortBillingBean.BillListBean.ItemsBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The driver-bill list as ShortBillingListsActivity sets it up: each row shows its own bill and waybills. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class ChauffeurBillAdapterTest {
    ChauffeurBillAdapter adapter;
    RecyclerView list;

    @Before
    public void showBills() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        adapter = new ChauffeurBillAdapter(0);
        // The adapter's fields are set directly, with an empty list, so nothing binds until
        // showPage.
        adapter.bills = new ArrayList<>();
        adapter.context = activity;
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Resumed and visible before the first page, so the list is attached and lays out rows
        // when the looper idles.
        controller.start().resume().visible();
        showPage(bill("王师傅", "YD009"), bill("赵师傅", "YD008"));
        // 下拉刷新：新的一页替换旧的，行视图被复用
        showPage(bill("张师傅", "YD001", "YD002"), bill("李师傅", "YD003"));
    }

    void showPage(BillListBean... bills) {
        adapter.replaceBills(Arrays.asList(bills));
        // Idling runs the pending layout, so view holders for the new page exist before any
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every waybill shares route, car, amount, monthly flag, load time and state, and only the
     * codes differ, so what a row shows can only come from its own bill.
     */
    static BillListBean bill(String name, String... codes) {
        List<ItemsBean> items = new ArrayList<>();
        for (String code : codes) {
            ItemsBean item = new ItemsBean();
            item.setCode(code);
            item.setStartCity("上海");
            item.setEndCity("杭州");
            item.setCarNo("沪A12345");
            item.setIntegral("300");
            item.setIsMonthly("0");
            item.setLoadTime("2024-05-01");
            item.setState("2");
            items.add(item);
        }
        return new BillListBean(name, items);
    }

    View row(int i) {
        // findViewHolderForAdapterPosition gives null for a position not laid out; the tall-screen
        // qualifier keeps both rows on screen.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    RecyclerView waybills(int i) {
        return row(i).findViewById(R.id.recycler_chauffeur);
    }

    @Test
    public void afterARefreshEachRowShowsItsOwnBill() {
        // The header joins the name and the count of that bill's waybills: two codes give 已接2单,
        // one gives 已接1单.
        assertEquals("张师傅(已接2单)", ((TextView) row(0).findViewById(R.id.tv_chauffeur_name)).getText().toString());
        assertEquals("李师傅(已接1单)", ((TextView) row(1).findViewById(R.id.tv_chauffeur_name)).getText().toString());
        // Inner position 1 of row 0 is the second waybill of the first bill on the new page.
        View second = waybills(0).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("运单号：YD002", ((TextView) second.findViewById(R.id.tv_waybill_number)).getText().toString());
        // The amount from setIntegral is shown with 元.
        assertEquals("300元", ((TextView) second.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("运输中", ((TextView) second.findViewById(R.id.tv_status)).getText().toString());
        // Row 1's inner list holds only its own single waybill.
        assertEquals(1, waybills(1).getAdapter().getItemCount());
    }

    @Test
    public void checkingABillChecksOnlyItsWaybills() {
        // Row 0's bill-level checkbox; the inner waybill rows use the same view id for theirs.
        row(0).findViewById(R.id.cb_pitch_chauffeur).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both waybills of the clicked bill must be checked, while the other bill's single waybill
        // stays unchecked.
        for (int i = 0; i < 2; i++) {
            assertTrue(((CheckBox) waybills(0).findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.cb_pitch_chauffeur)).isChecked());
        }
        assertFalse(((CheckBox) waybills(1).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.cb_pitch_chauffeur)).isChecked());
    }
}
