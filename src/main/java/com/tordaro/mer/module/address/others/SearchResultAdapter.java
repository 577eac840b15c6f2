/*
 * Supplies the rows of a list of map search results (PoiItem), inflating one row layout per row
 * and caching its title, subtitle and check views in a ViewHolder stored as the row's tag, so
 * recycled rows skip the view lookups. setPoiItems swaps the backing list and selectedPosition
 * picks the one row whose check image shows. Both setters only store values, and rows show them
 * the next time getView runs for that row.
 */
package com.tordaro.mer.module.address.others;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.tordaro.mer.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

    public List<PoiItem> poiItems;
    public Context context;
    /**
     * -1 matches no row position, so every check image stays hidden until a row is selected.
     */
    public int selectedPosition = -1;

    public SearchResultAdapter(Context context) {
        this.context = context;
        poiItems = new ArrayList<>();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show up in getCount and
     * bind; a null list would make getCount throw.
     */
    public void setPoiItems(List<PoiItem> poiItems) {
        this.poiItems = poiItems;
    }

    @Override
    public int getCount() {
        return poiItems.size();
    }

    @Override
    public Object getItem(int position) {
        return poiItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable once the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means the list has no recycled row to reuse, so a new row is inflated
        // and its holder is attached as the tag, which the else branch reads back.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(
                    R.layout.view_holder_result, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bind(position);
        return convertView;
    }

    /**
     * Inner (non-static) class, so bind reads the adapter's current poiItems and selectedPosition.
     */
    public class ViewHolder {

        public TextView titleView;
        public TextView subtitleView;
        public ImageView checkView;

        public ViewHolder(View view) {
            titleView = view.findViewById(R.id.text_title);
            subtitleView = view.findViewById(R.id.text_title_sub);
            checkView = view.findViewById(R.id.image_check);
        }

        public void bind(int position) {
            // Skips binding when the position is past the end of the list, for example after a
            // shorter list has replaced the one the list view last counted.
            if (position >= poiItems.size()) {
                return;
            }
            PoiItem poiItem = poiItems.get(position);
            titleView.setText(poiItem.getTitle());
            // City, district and snippet are joined with no separator between them.
            subtitleView.setText(poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());

            // 是否选择
            checkView.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
            //首项为逆地理编码结果时，隐藏subtitle
            subtitleView.setVisibility(position == 0 && poiItem.getPoiId().equals("regeo") ? View.GONE : View.VISIBLE);
        }
    }

}
