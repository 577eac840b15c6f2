/*
 * Connects FoundShipFragment to its inflated layout. The constructor looks up four toolbar views
 * into the fragment's fields and hooks the address, weight and date rows to the fragment's
 * ontv_1Clicked, ontv_2Clicked and ontv_3Clicked handlers, keeping those rows in fields here.
 * unbind reverses this: it clears the fragment's fields, detaches the three click listeners and
 * then calls the base unbind. A binding can be unbound only once; a second call throws.
 */
package com.tordaro.mer.module.main.ui.fragment;

import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.fragment.BaseListFragment_ViewBinding;

public class FoundShipFragment_ViewBinding extends BaseListFragment_ViewBinding {
    /**
     * Non-null only between construction and unbind, which uses null as its already-cleared
     * marker.
     */
    public FoundShipFragment target;
    /**
     * These row views are kept only here so unbind can remove their listeners; the fragment has no
     * field for them.
     */
    public View viewAddress;
    public View viewWeight;
    public View viewDate;

    @UiThread
    public FoundShipFragment_ViewBinding(final FoundShipFragment target, View source) {
        // The base binding works on the same source view before the views below are looked up.
        super(target, source);
        this.target = target;
        // Each lookup throws if the id is missing from source or the view has another type; the
        // quoted text only names the field in that error.
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.imgvRight = Utils.findRequiredViewAsType(source, R.id.imgv_right, "field 'imgvRight'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_address, "method 'ontv_1Clicked'");
        viewAddress = view;
        // The debouncing listener drops a repeat tap that arrives before the first one is handled,
        // so a quick double tap calls ontv_1Clicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_1Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_weight, "method 'ontv_2Clicked'");
        viewWeight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_2Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_date, "method 'ontv_3Clicked'");
        viewDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_3Clicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FoundShipFragment target = this.target;
        // A second unbind fails at once rather than touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvLeft = null;
        target.toolbarTitle = null;
        target.tvRight = null;
        target.imgvRight = null;
        // Removing the listener first means a tap after unbind no longer calls into the fragment.
        viewAddress.setOnClickListener(null);
        viewAddress = null;
        viewWeight.setOnClickListener(null);
        viewWeight = null;
        viewDate.setOnClickListener(null);
        viewDate = null;
        // The base unbind runs last, after this class has released what it added.
        super.unbind();
    }
}
