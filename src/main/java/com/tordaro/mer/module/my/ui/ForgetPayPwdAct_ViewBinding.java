/*
 * Looks up ForgetPayPwdAct's five views, assigns them to the activity's fields, and routes taps on
 * the next button to onViewClicked, which runs the ID card check. unbind clears the fields and
 * that one listener. etName is bound as a plain TextView, so the activity can set its text but
 * cannot use EditText methods on it.
 */
package com.tordaro.mer.module.my.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class ForgetPayPwdAct_ViewBinding implements Unbinder {
    public ForgetPayPwdAct target;

    /**
     * The only view with a listener, kept so unbind can remove it.
     */
    public View nextView;

    @UiThread
    public ForgetPayPwdAct_ViewBinding(ForgetPayPwdAct target) {
        // Searches from the decor view, so any view in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPayPwdAct_ViewBinding(final ForgetPayPwdAct target, View source) {
        this.target = target;

        View view;
        target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
        target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPayPwdAct target = this.target;
        // Throws on a second call; target is nulled before the fields, so this check catches a
        // repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNameTitle = null;
        target.etName = null;
        target.etIdcard = null;
        target.llContent = null;
        target.btnNext = null;

        nextView.setOnClickListener(null);
        nextView = null;
    }
}
