/*
 * Drives the map address picker through its region popup: it opens the popup, walks the province,
 * city and district lists by name, then reads the place the screen settles on. indexOf turns a
 * shown name into a list position, so the tests do not depend on where a region sorts in the data.
 * One test confirms a district and checks the result extras. The other picks the whole-city entry
 * and checks the search results.
 */
package com.tordaro.mer.module.address.ui;

import static com.tordaro.mer.module.address.AddressTestKit.click;
import static com.tordaro.mer.module.address.AddressTestKit.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.db.model.City;
import com.tordaro.mer.common.data.db.model.Country;
import com.tordaro.mer.common.data.db.model.Province;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The district popup of the map picker reads the bundled region database and searches in the chosen district. */
@RunWith(RobolectricTestRunner.class)
public class AddAddressMapActTest {

    /**
     * Compares the name of each Province, City or Country item in the adapter. Items of any other
     * type yield null and never match. A missing name fails with that name instead of clicking a
     * wrong row.
     */
    static int indexOf(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            String n = item instanceof Province ? ((Province) item).getName()
                    : item instanceof City ? ((City) item).getName()
                    : item instanceof Country ? ((Country) item).getName() : null;
            if (name.equals(n)) return i;
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void districtChosenInThePopupIsWhereThePlaceIsPicked() {
        AddAddressMapAct map = Robolectric.buildActivity(AddAddressMapAct.class, new Intent()).setup().get();
        settle();
        click(map.findViewById(R.id.tv_current_city));
        assertTrue(map.cityPopup.isShowing());
        // The top level is expected to hold 31 entries.
        assertEquals(31, map.provinceListView.getAdapter().getCount());

        map.provinceListView.performItemClick(null, indexOf(map.provinceListView, "广东省"), 0);
        map.cityListView.performItemClick(null, indexOf(map.cityListView, "广州市"), 0);
        // Before a district is picked, the district list starts with the whole-city entry, so
        // index 0 is not a real district.
        assertEquals("全市", map.areas.get(0).getName());
        map.areaListView.performItemClick(null, indexOf(map.areaListView, "天河区"), 0);
        settle();

        assertEquals("天河体育中心", ((TextView) map.findViewById(R.id.et_site)).getText().toString());
        click(map.findViewById(R.id.btn_sure));
        Intent result = shadowOf(map).getResultIntent();
        // The four extras are joined with | so that one assertion covers every field. The detail
        // address is the place shown in et_site after the search settles.
        assertEquals("广东省|广州市|天河区|天河体育中心", result.getStringExtra("province") + "|" + result.getStringExtra("city")
                + "|" + result.getStringExtra("county") + "|" + result.getStringExtra("detailAddress"));
        // The latitude comes back as a string and is compared to four decimals.
        assertEquals(23.1374, Double.parseDouble(result.getStringExtra("latitude")), 1e-4);
    }

    @Test
    public void wholeCityChosenInThePopupListsThePlacesOfTheCity() {
        AddAddressMapAct map = Robolectric.buildActivity(AddAddressMapAct.class, new Intent()).setup().get();
        settle();
        click(map.findViewById(R.id.tv_current_city));
        map.provinceListView.performItemClick(null, indexOf(map.provinceListView, "广东省"), 0);
        map.cityListView.performItemClick(null, indexOf(map.cityListView, "广州市"), 0);
        map.areaListView.performItemClick(null, indexOf(map.areaListView, "全市"), 0);
        settle();

        assertEquals("天河体育中心", map.poiItems.get(0).getTitle());
    }
}
