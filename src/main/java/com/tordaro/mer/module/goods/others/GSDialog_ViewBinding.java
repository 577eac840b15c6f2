/*
 * Connects a GSDialog to its layout: the constructor finds the required views tv_one and tv_two in
 * source and stores them as TextViews on the target. It also routes their clicks to the target's
 * ontv_oneClicked and ontv_twoClicked. The raw views are kept in fields so that unbind can detach
 * the listeners, and unbind may run only once after construction.
 */
package com.tordaro.mer.module.goods.others;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class GSDialog_ViewBinding implements Unbinder {
    public GSDialog target;

    public View tvOneView;

    public View tvTwoView;

    @UiThread
    public GSDialog_ViewBinding(GSDialog target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method, so a missing view fails with a
        // message saying which binding needed it.
        target.tvOne = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_one, "field 'tvOne' and method 'ontv_oneClicked'"), R.id.tv_one, "field 'tvOne'", TextView.class);
        tvOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ontv_oneClicked(v);
            }
        });
        target.tvTwo = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_two, "field 'tvTwo' and method 'ontv_twoClicked'"), R.id.tv_two, "field 'tvTwo'", TextView.class);
        tvTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ontv_twoClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GSDialog target = this.target;
        // A second unbind finds target already null and throws, so this may be called only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOne = null;
        target.tvTwo = null;

        tvOneView.setOnClickListener(null);
        tvOneView = null;
        tvTwoView.setOnClickListener(null);
        tvTwoView = null;
    }
}
