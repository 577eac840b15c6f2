/*
 * Binds FeedBackAct's five views by id and sends clicks on the confirm button to onViewClicked,
 * which starts submission. unbind nulls the fields and removes that listener. The four input views
 * get no listeners here; the radio group's listener is set in the activity's initToolbarViews.
 */
package com.tordaro.mer.module.my.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;
import com.tordaro.mer.widget.LinesEditView;

public class FeedBackAct_ViewBinding implements Unbinder {
    public FeedBackAct target;

    /**
     * Only the confirm button has a listener, so it is the only view kept for unbind to detach.
     */
    public View submitView;

    @UiThread
    public FeedBackAct_ViewBinding(FeedBackAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackAct_ViewBinding(final FeedBackAct target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        submitView = view;
        // The debouncing listener filters rapid repeat taps, which cuts down duplicate feedback
        // posts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", LinesEditView.class);
        target.rg_help_su = Utils.findRequiredViewAsType(source, R.id.rg_help_su, "field 'rg_help_su'", RadioGroup.class);
        target.et_help_name = Utils.findRequiredViewAsType(source, R.id.et_help_name, "field 'et_help_name'", EditText.class);
        target.et_help_phone = Utils.findRequiredViewAsType(source, R.id.et_help_phone, "field 'et_help_phone'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackAct target = this.target;
        // A second unbind throws here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnConfirm = null;
        target.etInfo = null;
        target.rg_help_su = null;
        target.et_help_name = null;
        target.et_help_phone = null;

        // Detaching the listener drops the reference to the activity that the anonymous class
        // holds.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
