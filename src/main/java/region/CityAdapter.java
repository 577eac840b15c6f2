package region;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.db.model.City;

import java.util.List;

/**
 * 城市列表（地区选择弹窗的第二列）
 */
public class CityAdapter extends BaseAdapter {

    public final Context context;
    public final List<City> cities;

    public CityAdapter(Context context, List<City> cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_provice, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(cities.get(position).getName());
        return convertView;
    }
}
