/*
 * ButterKnife binding for BankCardManagerAct that assigns the bank name, card number and card row
 * views from a root view, and nulls them again on unbind.
 */
package com.tordaro.mer.module.bankcard.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class BankCardManagerAct_ViewBinding implements Unbinder {
  public BankCardManagerAct target;

  @UiThread
  public BankCardManagerAct_ViewBinding(BankCardManagerAct target) {
    // Uses the window decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardManagerAct_ViewBinding(BankCardManagerAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view has another type, so layout
    // changes must keep these ids and classes.
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvCardnum = Utils.findRequiredViewAsType(source, R.id.tv_cardnum, "field 'tvCardnum'", TextView.class);
    target.rlBank = Utils.findRequiredViewAsType(source, R.id.rl_bank, "field 'rlBank'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardManagerAct target = this.target;
    // The target is cleared before the fields are, so a second unbind() fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBank = null;
    target.tvCardnum = null;
    target.rlBank = null;
  }
}
