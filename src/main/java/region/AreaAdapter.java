package region;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.db.model.Country;

import java.util.List;

/**
 * 区县列表（地区选择弹窗的第三列）
 */
public class AreaAdapter extends BaseAdapter {

    public final Context context;
    public final List<Country> areas;

    public AreaAdapter(Context context, List<Country> areas) {
        this.context = context;
        this.areas = areas;
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public Object getItem(int position) {
        return areas.get(position);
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
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(areas.get(position).getName());
        return convertView;
    }
}
