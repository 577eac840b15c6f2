package region;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.db.model.Province;

import java.util.List;

/**
 * 省份列表（地区选择弹窗的第一列）
 */
public class ProvinceAdapter extends BaseAdapter {

    public final Context context;
    public final List<Province> provinces;

    public ProvinceAdapter(Context context, List<Province> provinces) {
        this.context = context;
        this.provinces = provinces;
    }

    @Override
    public int getCount() {
        return provinces.size();
    }

    @Override
    public Object getItem(int position) {
        return provinces.get(position);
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
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(provinces.get(position).getName());
        return convertView;
    }
}
