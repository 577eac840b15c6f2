/*
 * Builds a grid of tappable key cells from a caller-supplied label array and reports taps through
 * one listener. setKeyboardKeys lays the keys out three per row in array order. Each click passes
 * the key's array index and its text to whichever listener is set at that moment, so the listener
 * may be set before or after the keys.
 */
package com.tordaro.mer.widget.board;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码数字键盘：按 setKeyboardKeys 给出的顺序每行三个键，点击回调键的序号和文字
 */
public class Keyboard extends LinearLayout {

    public OnKeyClickListener onKeyClickListener;

    public Keyboard(Context context) {
        this(context, null);
    }

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#E2E2E2"));
    }

    public void setKeyboardKeys(String[] keys) {
        // Clearing first makes a repeated call replace the whole grid instead of adding more rows.
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout line = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row starts at every multiple of three, so ten keys give rows of 3, 3, 3 and 1.
            // line is never null when used, because index 0 always creates a row.
            if (i % 3 == 0) {
                line = new LinearLayout(getContext());
                line.setOrientation(HORIZONTAL);
                // Row height is 52 dp converted to pixels, e.g. 156 px at density 3.0.
                addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (52 * density)));
            }
            final int index = i;
            final TextView key = new TextView(getContext());
            key.setText(keys[i]);
            key.setGravity(Gravity.CENTER);
            key.setTextSize(20);
            key.setTextColor(Color.parseColor("#333333"));
            key.setBackgroundColor(Color.WHITE);
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onKeyClickListener != null) {
                        onKeyClickListener.onKeyClick(index, key.getText().toString());
                    }
                }
            });
            // Zero width with weight 1 shares a row equally among its keys, so a row holding a
            // single key stretches it across the full width.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            // One-pixel margins let this view's grey background show between the white keys as
            // grid lines.
            params.setMargins(1, 1, 1, 1);
            line.addView(key, params);
        }
    }

    public void setOnClickKeyboardListener(OnKeyClickListener listener) {
        this.onKeyClickListener = listener;
    }

    public interface OnKeyClickListener {
        void onKeyClick(int index, String txt);
    }
}
