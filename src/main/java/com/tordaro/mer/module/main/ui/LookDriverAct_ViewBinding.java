/*
 * Wires LookDriverAct's toolbar views the way ButterKnife does. The constructor finds tv_right and
 * tv_left in the source view and gives them debounced listeners that call clickSearch and back.
 * unbind removes those listeners and then lets BaseListActivity_ViewBinding clear its own
 * bindings.
 */
package com.tordaro.mer.module.main.ui;

import androidx.annotation.UiThread;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseListActivity_ViewBinding;

public class LookDriverAct_ViewBinding extends BaseListActivity_ViewBinding {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    public LookDriverAct target6;

    public View searchView;
    public View backView;

    @UiThread
    public LookDriverAct_ViewBinding(LookDriverAct target) {
        // Uses the window's decor view as the root in which the bound views are found.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        LookDriverAct target = this.target6;
        // A second unbind throws instead of clearing the views again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target6 = null;
        this.searchView.setOnClickListener(null);
        this.searchView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        super.unbind();
    }

    @UiThread
    public LookDriverAct_ViewBinding(final LookDriverAct target, View source) {
        super(target, source);
        this.target6 = target;
        // findRequiredView fails when the layout lacks the id, and the description names the
        // method the view was meant for.
        this.searchView = Utils.findRequiredView(source, R.id.tv_right, "method 'clickSearch'");
        // The debouncing listener drops quick repeated taps, so one burst of taps opens the search
        // screen only once.
        this.searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickSearch();
            }
        });
        this.backView = Utils.findRequiredView(source, R.id.tv_left, "method 'back'");
        this.backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.back();
            }
        });
    }
}
