/*
 * Region list adapter for Country rows, each labelled with getName(). The list passed in is shown
 * in its given order.
 */
package region;

import android.content.Context;

import com.tordaro.mer.common.data.db.model.Country;

import java.util.List;

/**
 * 区县列表（地区选择弹窗的第三列）
 */
public class AreaAdapter extends RegionAdapter<Country> {

    public AreaAdapter(Context context, List<Country> areas) {
        super(context, areas);
    }

    @Override
    public String nameOf(Country region) {
        return region.getName();
    }
}
