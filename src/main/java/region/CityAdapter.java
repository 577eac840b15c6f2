/*
 * Region list adapter for City rows, each labelled with getName(). The list passed in is shown in
 * its given order.
 */
package region;

import android.content.Context;

import com.tordaro.mer.common.data.db.model.City;

import java.util.List;

/**
 * 城市列表（地区选择弹窗的第二列）
 */
public class CityAdapter extends RegionAdapter<City> {

    public CityAdapter(Context context, List<City> cities) {
        super(context, cities);
    }

    @Override
    public String nameOf(City region) {
        return region.getName();
    }
}
