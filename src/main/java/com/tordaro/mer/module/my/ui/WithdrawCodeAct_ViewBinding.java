/*
 * Wires the five views that WithdrawCodeAct marks with BindView. The constructor looks up each id
 * under a root view and assigns the result to the matching field. unbind clears those fields and
 * the target reference.
 */
package com.tordaro.mer.module.my.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordaro.mer.R;
import com.tordaro.mer.widget.board.Keyboard;
import com.tordaro.mer.widget.board.PayEditText;

public class WithdrawCodeAct_ViewBinding implements Unbinder {
    public WithdrawCodeAct target;

    @UiThread
    public WithdrawCodeAct_ViewBinding(WithdrawCodeAct target) {
        // With no root given, the search starts from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawCodeAct_ViewBinding(WithdrawCodeAct target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or has another view type, and names
        // the quoted field in its message.
        target.sign_payEditText_pay = Utils.findRequiredViewAsType(source, R.id.sign_payEditText_pay,"field 'sign_payEditText_pay'", PayEditText.class);
        target.sign_keyboardView_pay = Utils.findRequiredViewAsType(source, R.id.sign_keyboardView_pay,"field 'sign_keyboardView_pay'", Keyboard.class);
        target.mLlSmsCode = Utils.findRequiredViewAsType(source, R.id.ll_sms_code, "field 'mLlSmsCode'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawCodeAct target = this.target;
        // Because target is nulled on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.sign_payEditText_pay = null;
        target.sign_keyboardView_pay = null;
        target.mLlSmsCode = null;
        target.mTvTitle = null;
        target.tvLeft = null;
    }
}
