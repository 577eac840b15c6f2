/*
 * Binds the three document buttons of IndexOrderFragment on top of the base list bindings and
 * forwards their debounced clicks to its handlers. The constructor looks up each required view and
 * keeps it in a field so that unbind can detach the listeners later. unbind may run only once.
 */
package com.tordaro.mer.module.main.ui.fragment;

import androidx.annotation.UiThread;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.fragment.BaseListFragment_ViewBinding;

public class IndexOrderFragment_ViewBinding extends BaseListFragment_ViewBinding {
    public IndexOrderFragment target;
    public View viewF1;
    public View viewF2;
    public View viewF3;

    @UiThread
    public IndexOrderFragment_ViewBinding(final IndexOrderFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the view; the string only names the target
        // in that error.
        view = Utils.findRequiredView(source, R.id.tv_f_1, "method 'ontv_1Clicked'");
        viewF1 = view;
        // DebouncingOnClickListener ignores clicks that follow too closely, so a quick double tap
        // opens one viewer.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ontv_1Clicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_f_2, "method 'ontv_2Clicked'");
        viewF2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ontvF2Clicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_f_3, "method 'ontv_3Clicked'");
        viewF3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ontv_3Clicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws; clearing target first makes it serve as the bound flag.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        viewF1.setOnClickListener(null);
        viewF1 = null;
        viewF2.setOnClickListener(null);
        viewF2 = null;
        viewF3.setOnClickListener(null);
        viewF3 = null;

        // Base bindings are released only after this class's own listeners are removed.
        super.unbind();
    }
}
