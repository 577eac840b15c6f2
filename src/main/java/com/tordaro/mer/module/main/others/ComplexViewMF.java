/*
 * Builds the rows shown by a marquee: each BannerList entry gets a freshly inflated
 * home_complex_view layout with the entry's content text in its tv_home_complex TextView.
 */
package com.tordaro.mer.module.main.others;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.tordaro.mer.R;
import com.tordaro.mer.module.main.entity.BannerList;

public class ComplexViewMF extends MarqueeFactory<RelativeLayout, BannerList> {
    public LayoutInflater inflater;

    public ComplexViewMF(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }
    
    @Override
    public RelativeLayout generateMarqueeItemView(BannerList data) {

        // Inflated without a parent, so the layout root itself is the RelativeLayout returned for
        // this entry.
        RelativeLayout mView = (RelativeLayout) inflater.inflate(R.layout.home_complex_view, null);
        TextView tvNewsContext = mView.findViewById(R.id.tv_home_complex);
        tvNewsContext.setText( data.getTitle());
        return mView;
    }
}
