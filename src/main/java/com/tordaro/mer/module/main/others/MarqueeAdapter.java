/*
 * RecyclerView adapter for the home-page marquee; each row shows an item's name, origin,
 * destination and date. The list lives in items, which is assigned only in fillItems, and the
 * count stays zero until then. Binding writes only the non-empty fields and leaves the other
 * TextViews as they were, so a reused row keeps text from whatever it showed before for those
 * fields.
 */
package com.tordaro.mer.module.main.others;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordaro.mer.R;
import com.tordaro.mer.module.main.entity.MarqueeItem;

import java.util.List;

/**
 * 首页轮播
 */

public class MarqueeAdapter extends RecyclerView.Adapter<MarqueeAdapter.MarqueeViewHolder> {

    private List<MarqueeItem> items;

    @Override
    public final void onBindViewHolder(MarqueeViewHolder holder, int position) {
        MarqueeItem item = items.get(position);
        // TextUtils.isEmpty is true for both null and "", so neither case overwrites the view.
        if (!TextUtils.isEmpty(item.name)) {
			holder.nameView.setText(item.name);
		}
        if (!TextUtils.isEmpty(item.from)) {
			holder.fromView.setText(item.from);
		}
        if (!TextUtils.isEmpty(item.to)) {
			holder.toView.setText(item.to);
		}
        if (!TextUtils.isEmpty(item.date)) {
			holder.dateView.setText(item.date);
		}
    }


    /**
     * Stores the caller's list itself rather than a copy, so the additions below change the
     * caller's list too. A size of 0 makes the % throw ArithmeticException.
     */
    private void fillItems(List<MarqueeItem> marqueeItems, int size) {
        this.items = marqueeItems;
        int mod = items.size() % size;
        if (mod > 0) {
            for (int i = 0; i >= size; i++) {
                items.remove(marqueeItems.size() - 1);
            }
        }
        // When the list is longer than size, copies of the first size items are appended to the
        // end. For example, [a,b,c,d,e] with size 2 becomes [a,b,c,d,e,a,b], so scrolling past the
        // end shows the start again.
        if (marqueeItems.size() > size) {
            for (int i = 0; i < size; i++) {
                items.add(marqueeItems.size(), marqueeItems.get(i));
            }
        }
    }

    /**
     * Builds a holder the same way onCreateViewHolder does, from the same layout with a null root.
     */
    private static MarqueeViewHolder inflateHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.item_home_marquee, null);
        return new MarqueeViewHolder(view);
    }

    private void bindItem(MarqueeViewHolder holder, int position) {
        MarqueeItem item = items.get(position);
        if (!TextUtils.isEmpty(item.name)) {
			holder.nameView.setText(item.name);
		}
        if (!TextUtils.isEmpty(item.from)) {
			holder.fromView.setText(item.from);
		}
        if (!TextUtils.isEmpty(item.to)) {
			holder.toView.setText(item.to);
		}
        if (!TextUtils.isEmpty(item.date)) {
			holder.dateView.setText(item.date);
		}
    }

    @Override
    public final int getItemCount() {
        // A null or empty list both report zero rows, so onBindViewHolder is never asked for a
        // position.
        if (items != null && items.size() != 0) {
			return items.size();
		} else {
			return 0;
		}
    }

    @Override
    public final MarqueeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_home_marquee, null);
        return new MarqueeViewHolder(view);
    }

    /**
     * Looks up the four TextViews once per inflated row, so each bind only sets text.
     */
    static final class MarqueeViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView fromView;
        private TextView toView;
        private TextView dateView;

        public MarqueeViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_home_name);
            fromView = view.findViewById(R.id.tv_home_from);
            toView = view.findViewById(R.id.tv_home_to);
            dateView = view.findViewById(R.id.tv_home_date);
        }
    }
}
