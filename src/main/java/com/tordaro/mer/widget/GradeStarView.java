/*
 * Shows a rating as a row of five star glyphs, lighting the first ones orange and greying the
 * rest. The constructor builds the stars once, and setRating only recolours them.
 */
package com.tordaro.mer.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 评分星星：五颗星，评分几分点亮几颗
 */
public class GradeStarView extends LinearLayout {
    public static final int STAR_COUNT = 5;

    public GradeStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(16);
            addView(star);
        }
        setRating(0);
    }

    /**
     * Star i is lit when i < rating, so a rating of 3 lights stars 0 to 2. Zero or a negative
     * rating greys all five, and anything above five lights them all.
     */
    public void setRating(int rating) {
        for (int i = 0; i < STAR_COUNT; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < rating ? Color.parseColor("#FF8400") : Color.parseColor("#CCCCCC"));
        }
    }
}
