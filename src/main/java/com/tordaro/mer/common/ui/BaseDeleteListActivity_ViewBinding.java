/*
 * Binds the error layout of a BaseDeleteListActivity so that a debounced click calls its
 * ontv_2Clicked, and releases that binding on unbind.
 */
package com.tordaro.mer.common.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class BaseDeleteListActivity_ViewBinding implements Unbinder {
    public BaseDeleteListActivity target;

    public View errorLayoutView;

    @UiThread
    public BaseDeleteListActivity_ViewBinding(BaseDeleteListActivity target) {
        // Uses the activity's whole window decor view as the root to search for the bound view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseDeleteListActivity_ViewBinding(final BaseDeleteListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when no error_layout view is present; the message names the
        // method that needed it.
        view = Utils.findRequiredView(source, R.id.error_layout, "method 'ontv_2Clicked'");
        errorLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_2Clicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the click listener stops later clicks from reaching the released activity.
        errorLayoutView.setOnClickListener(null);
        errorLayoutView = null;
    }
}
