/*
 * Connects GoodsTradeDetailAct to its layout: the constructor looks up each view by id, casts it
 * to the field's type and stores it on the activity. It then attaches a debounced click listener
 * on the publish button that forwards to clickMapAddress. unbind reverses this by clearing the
 * stored target, every view field and the button's listener, so the activity no longer holds the
 * views.
 */
package com.tordaro.mer.module.main.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class GoodsTradeDetailAct_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks the binding as already released.
     */
    public GoodsTradeDetailAct target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    public View pubButton;

    @UiThread
    public GoodsTradeDetailAct_ViewBinding(GoodsTradeDetailAct target) {
        // Uses the window's decor view as the root, so every id must exist under the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsTradeDetailAct_ViewBinding(final GoodsTradeDetailAct target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field when the id is absent from the
        // source view or has another type.
        target.iv_goodsdetail_head = Utils.findRequiredViewAsType(source, R.id.iv_goodsdetail_head,
                "field 'iv_goodsdetail_head'", ImageView.class);
        target.tv_goodsdetail_name = Utils.findRequiredViewAsType(source, R.id.tv_goodsdetail_name,
                "field 'tv_goodsdetail_name'", TextView.class);
        target.tv_goodsdetail_phone = Utils.findRequiredViewAsType(source, R.id.tv_goodsdetail_phone,
                "field 'tv_goodsdetail_phone'", TextView.class);
        target.iv_goodsdetail_call = Utils.findRequiredViewAsType(source, R.id.iv_goodsdetail_call,
                "field 'iv_goodsdetail_call'", ImageView.class);
        target.et_goodspub_site = Utils.findRequiredViewAsType(source, R.id.et_goodspub_site,
                "field 'et_goodspub_site'", EditText.class);
        target.et_goodspub_time = Utils.findRequiredViewAsType(source, R.id.et_goodspub_time,
                "field 'et_goodspub_time'", EditText.class);
        target.et_goodspub_name = Utils.findRequiredViewAsType(source, R.id.et_goodspub_name,
                "field 'et_goodspub_name'", EditText.class);
        target.ll_goodspub_type = Utils.findRequiredViewAsType(source, R.id.ll_goodspub_type,
                "field 'll_goodspub_type'", LinearLayout.class);
        target.tv_goodspub_type = Utils.findRequiredViewAsType(source, R.id.tv_goodspub_type,
                "field 'tv_goodspub_type'", TextView.class);
        target.et_goodspub_sku = Utils.findRequiredViewAsType(source, R.id.et_goodspub_sku,
                "field 'et_goodspub_sku'", EditText.class);
        target.et_goodspub_price = Utils.findRequiredViewAsType(source, R.id.et_goodspub_price,
                "field 'et_goodspub_price'", EditText.class);
        target.et_goodspub_not = Utils.findRequiredViewAsType(source, R.id.et_goodspub_not,
                "field 'et_goodspub_not'", EditText.class);
        target.gv_images = Utils.findRequiredViewAsType(source, R.id.gv_images,
                "field 'gv_images'", GridView.class);
        target.tv_goodspub_site = Utils.findRequiredViewAsType(source, R.id.tv_goodspub_site,
                "field 'tv_goodspub_site'", TextView.class);

        // The button is not stored on the activity; only its click is bound, to clickMapAddress.
        pubButton = Utils.findRequiredView(source, R.id.btn_goodspub_pub,
                "method 'clickMapAddress'");
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // handled, so a fast double tap opens ComplaintAct once.
        pubButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickMapAddress(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is nulled so the rest of the method can still reach
        // the activity.
        GoodsTradeDetailAct target = this.target;
        // A second unbind throws instead of running on a cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each view reference means the activity must not touch these fields after
        // unbind.
        target.iv_goodsdetail_head = null;
        target.tv_goodsdetail_name = null;
        target.tv_goodsdetail_phone = null;
        target.iv_goodsdetail_call = null;
        target.et_goodspub_site = null;
        target.et_goodspub_time = null;
        target.et_goodspub_name = null;
        target.ll_goodspub_type = null;
        target.tv_goodspub_type = null;
        target.et_goodspub_sku = null;
        target.et_goodspub_price = null;
        target.et_goodspub_not = null;
        target.gv_images = null;
        target.tv_goodspub_site = null;

        // Removes the listener so the button no longer calls into the activity.
        pubButton.setOnClickListener(null);
        pubButton = null;
    }
}
