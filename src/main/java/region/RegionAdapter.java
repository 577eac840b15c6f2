/*
 * Base ListView adapter over a caller-owned list. It inflates one row layout and fills the row's
 * name text from nameOf, so subclasses only supply nameOf.
 */
package region;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordaro.mer.R;

import java.util.List;

/**
 * 地区选择弹窗一列的列表：每行显示一个地区的名称
 */
public abstract class RegionAdapter<T> extends BaseAdapter {

    public final Context context;
    public final List<T> regions;

    public RegionAdapter(Context context, List<T> regions) {
        this.context = context;
        // The list is kept by reference, so changes to it show after notifyDataSetChanged.
        this.regions = regions;
    }

    /** 行上显示的名称 */
    public abstract String nameOf(T region);

    @Override
    public int getCount() {
        return regions.size();
    }

    @Override
    public Object getItem(int position) {
        return regions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay attached to an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered. A recycled row just has its
        // text replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_provice, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(nameOf(regions.get(position)));
        return convertView;
    }
}
