/*
 * Connects a PayPwdAct to its layout. Each of its three rows is looked up once and used both as a
 * typed field and as a click target. A debounced listener on each row sends clicks to the matching
 * handler. The row views are also kept here so that unbind can remove the listeners after it has
 * cleared the activity's fields, and a second unbind throws.
 */
package com.tordaro.mer.module.my.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class PayPwdAct_ViewBinding implements Unbinder {
  public PayPwdAct target;

  public View payPwdView;
  public View updatePayPwdView;
  public View forgetPayPwdView;

  @UiThread
  public PayPwdAct_ViewBinding(PayPwdAct target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPwdAct_ViewBinding(final PayPwdAct target, View source) {
    this.target = target;

    View view;
    // Looks up the view and casts it to RelativeLayout in separate steps, so a missing view and a
    // wrong view type each produce an error naming the field.
    view = Utils.findRequiredView(source, R.id.rl_pay_pwd, "field 'rlPayPwd' and method 'onrl_pay_pwdClicked'");
    target.rlPayPwd = Utils.castView(view, R.id.rl_pay_pwd, "field 'rlPayPwd'", RelativeLayout.class);
    payPwdView = view;
    // The debouncing listener drops rapid repeat clicks on the row before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onrl_pay_pwdClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update_pay_pwd, "field 'rlUpdatePayPwd' and method 'onrl_update_pay_pwdClicked'");
    target.rlUpdatePayPwd = Utils.castView(view, R.id.rl_update_pay_pwd, "field 'rlUpdatePayPwd'", RelativeLayout.class);
    updatePayPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onrl_update_pay_pwdClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_forget_pay_pwd, "field 'rlForgetPayPwd' and method 'onrl_forget_pay_pwdClicked'");
    target.rlForgetPayPwd = Utils.castView(view, R.id.rl_forget_pay_pwd, "field 'rlForgetPayPwd'", RelativeLayout.class);
    forgetPayPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onrl_forget_pay_pwdClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPwdAct target = this.target;
    // A null target means the bindings are already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPayPwd = null;
    target.rlUpdatePayPwd = null;
    target.rlForgetPayPwd = null;

    // Removes each listener so the row views no longer hold a reference to the activity after
    // unbind.
    payPwdView.setOnClickListener(null);
    payPwdView = null;
    updatePayPwdView.setOnClickListener(null);
    updatePayPwdView = null;
    forgetPayPwdView.setOnClickListener(null);
    forgetPayPwdView = null;
  }
}
