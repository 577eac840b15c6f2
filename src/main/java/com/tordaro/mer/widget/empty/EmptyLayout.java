/*
 * Overlay that switches between a spinner, an error or empty picture with a message, and hidden,
 * based on one state number. setErrorType sets every view's visibility and stores the state.
 * onClick reads that state and forwards taps to the listener given to setOnLayoutClickListener,
 * except while loading. A retry hook therefore runs only from the error, no-data or other shown
 * states.
 */
package com.tordaro.mer.widget.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tordaro.mer.R;

/**
 * 列表的加载/出错/无数据提示层
 */
public class EmptyLayout extends LinearLayout implements View.OnClickListener {
    /**
     * State values for setErrorType. Any other number leaves the layout shown with the picture
     * visible and the text unchanged.
     */
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    public ProgressBar animProgress;
    public ImageView imgErrorLayout;
    public TextView tvErrorLayout;
    public View.OnClickListener layoutClickListener;
    public int errorState;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.view_error_layout, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        animProgress = view.findViewById(R.id.animProgress);
        imgErrorLayout = view.findViewById(R.id.img_error_layout);
        tvErrorLayout = view.findViewById(R.id.tv_error_layout);
        // The whole layout is its own click target, so a tap anywhere on it reaches onClick.
        setOnClickListener(this);
        // Starts in the loading state until the caller reports a result.
        setErrorType(NETWORK_LOADING);
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped while loading and when no listener is set, so the listener never runs
        // during a load.
        if (errorState != NETWORK_LOADING && layoutClickListener != null) {
            layoutClickListener.onClick(v);
        }
    }

    public void setOnLayoutClickListener(View.OnClickListener listener) {
        this.layoutClickListener = listener;
    }

    public int getErrorState() {
        return errorState;
    }

    /**
     * @param type 1 出错 2 加载中 3 无数据 4 隐藏
     */
    public void setErrorType(int type) {
        errorState = type;
        // HIDE_LAYOUT uses GONE, so the hidden layout takes no space and gets no taps; the picture
        // and text keep their last values.
        setVisibility(type == HIDE_LAYOUT ? View.GONE : View.VISIBLE);
        animProgress.setVisibility(type == NETWORK_LOADING ? View.VISIBLE : View.GONE);
        // Picture and spinner are always opposite: loading shows only the spinner, and every other
        // state shows the picture.
        imgErrorLayout.setVisibility(type == NETWORK_LOADING ? View.GONE : View.VISIBLE);
        if (type == NETWORK_ERROR) {
            imgErrorLayout.setImageResource(R.mipmap.page_icon_network);
            tvErrorLayout.setText(R.string.error_view_load_error_click_to_refresh);
        } else if (type == NETWORK_LOADING) {
            tvErrorLayout.setText(R.string.error_view_loading);
        } else if (type == NODATA) {
            imgErrorLayout.setImageResource(R.mipmap.page_icon_empty);
            tvErrorLayout.setText(R.string.error_view_no_data);
        }
    }
}
