/*
 * Connects a MyWalletAct to its layout. It stores five views in the activity's fields and attaches
 * debounced click listeners to four rows, which call ontv_1Clicked through ontv_4Clicked. The four
 * rows are bound only for their clicks, not to fields, so they are kept here for unbind to detach.
 * Unbind clears the fields and listeners and throws if it is called a second time.
 */
package com.tordaro.mer.module.my.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class MyWalletAct_ViewBinding implements Unbinder {
  public MyWalletAct target;

  public View txView;
  public View recodeView;
  public View payView;
  public View bankView;

  @UiThread
  public MyWalletAct_ViewBinding(MyWalletAct target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletAct_ViewBinding(final MyWalletAct target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'",
        TextView.class);
    target.tvFreezeMoney = Utils.findRequiredViewAsType(source, R.id.tv_freeze_money, "field 'tvFreezeMoney'", TextView.class);
    // mLlMoneyDetails is bound only as a field here; its click listener is set by
    // MyWalletAct.onCreate.
    target.mLlMoneyDetails = Utils.findRequiredViewAsType(source, R.id.ll_money_details, "field 'mLlMoneyDetails'", LinearLayout.class);
    target.mTvBypassAccount = Utils.findRequiredViewAsType(source, R.id.tv_bypass_account, "field 'mTvBypassAccount'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    // These rows have no field in the activity, so the lookup's error text names only the handler
    // method.
    view = Utils.findRequiredView(source, R.id.rl_tx, "method 'ontv_1Clicked'");
    txView = view;
    // The debouncing listener drops rapid repeat clicks before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_1Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recode, "method 'ontv_2Clicked'");
    recodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_2Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay, "method 'ontv_3Clicked'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_3Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bank, "method 'ontv_4Clicked'");
    bankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_4Clicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletAct target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvFreezeMoney = null;
    target.mLlMoneyDetails = null;
    target.mTvBypassAccount = null;
    target.mTvRight = null;

    // The listeners are removed through the kept row views, because the activity has no fields for
    // these rows.
    txView.setOnClickListener(null);
    txView = null;
    recodeView.setOnClickListener(null);
    recodeView = null;
    payView.setOnClickListener(null);
    payView = null;
    bankView.setOnClickListener(null);
    bankView = null;
  }
}
