// Stand-in for the marquee library (com.gongwen.marqueen): turns data items into the views a MarqueeView flips through.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    protected final Context mContext;
    private final List<T> marqueeViews = new ArrayList<>();
    private MarqueeView<T, E> marqueeView;

    public MarqueeFactory(Context mContext) {
        this.mContext = mContext;
    }

    /** The view showing one item. */
    public abstract T generateMarqueeItemView(E data);

    /** Makes one view per item; a MarqueeView already showing this factory shows the new ones. */
    public void setData(List<E> datas) {
        marqueeViews.clear();
        for (E data : datas) {
            marqueeViews.add(generateMarqueeItemView(data));
        }
        if (marqueeView != null) {
            marqueeView.refresh();
        }
    }

    public List<T> getMarqueeViews() {
        return marqueeViews;
    }

    void attach(MarqueeView<T, E> view) {
        marqueeView = view;
    }
}
