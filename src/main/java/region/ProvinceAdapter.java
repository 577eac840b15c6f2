/*
 * Region list adapter for Province rows, each labelled with getName(), in the order of the list
 * passed in.
 */
package region;

import android.content.Context;

import com.tordaro.mer.common.data.db.model.Province;

import java.util.List;

/**
 * 省份列表（地区选择弹窗的第一列）
 */
public class ProvinceAdapter extends RegionAdapter<Province> {

    public ProvinceAdapter(Context context, List<Province> provinces) {
        super(context, provinces);
    }

    @Override
    public String nameOf(Province region) {
        return region.getName();
    }
}
