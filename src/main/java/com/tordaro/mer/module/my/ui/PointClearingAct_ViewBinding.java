/*
 * Connects PointClearingAct's view fields and click handlers to the views under a given root, and
 * undoes that in unbind. Each lookup is required, so a layout missing one of these ids fails
 * during construction instead of leaving a null field. The three clickable views are kept in
 * fields so unbind can detach their listeners. Clicks go through DebouncingOnClickListener, so
 * rapid repeat clicks are dropped. unbind may run only once per instance.
 */
package com.tordaro.mer.module.my.ui;

import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseListActivity_ViewBinding;

public class PointClearingAct_ViewBinding extends BaseListActivity_ViewBinding {
  /**
   * Null after unbind; unbind reads it to detect a second call.
   */
  public PointClearingAct target;

  /**
   * The three view fields exist only so unbind can remove their click listeners.
   */
  public View viewBtnConfirm;

  public View viewCbHydt;

  public View viewLlAll;

  @UiThread
  public PointClearingAct_ViewBinding(PointClearingAct target) {
    // Uses the window's decor view as the root, so the whole activity window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointClearingAct_ViewBinding(final PointClearingAct target, View source) {
    // The base class binds its own fields before this class's fields are set.
    super(target, source);

    this.target = target;

    target.tvSumRecord = Utils.findRequiredViewAsType(source, R.id.tv_sum_record, "field 'tvSumRecord'", TextView.class);
    target.tvTotalPayment = Utils.findRequiredViewAsType(source, R.id.tv_total_payment, "field 'tvTotalPayment'", TextView.class);
    target.ll1Bank = Utils.findRequiredViewAsType(source, R.id.ll1_bank, "field 'll1Bank'", LinearLayout.class);
    target.ll2Bank = Utils.findRequiredViewAsType(source, R.id.ll2_bank, "field 'll2Bank'", LinearLayout.class);
    target.ll3Bank = Utils.findRequiredViewAsType(source, R.id.ll3_bank, "field 'll3Bank'", LinearLayout.class);
    target.tv1BankName = Utils.findRequiredViewAsType(source, R.id.tv1_bank_name, "field 'tv1BankName'", TextView.class);
    target.tv2BankName = Utils.findRequiredViewAsType(source, R.id.tv2_bank_name, "field 'tv2BankName'", TextView.class);
    target.tv3BankName = Utils.findRequiredViewAsType(source, R.id.tv3_bank_name, "field 'tv3BankName'", TextView.class);
    target.tv1AvailableBalance = Utils.findRequiredViewAsType(source, R.id.tv1_available_balance, "field 'tv1AvailableBalance'", TextView.class);
    target.tv2AvailableBalance = Utils.findRequiredViewAsType(source, R.id.tv2_available_balance, "field 'tv2AvailableBalance'", TextView.class);
    target.tv3AvailableBalance = Utils.findRequiredViewAsType(source, R.id.tv3_available_balance, "field 'tv3AvailableBalance'", TextView.class);
    target.tv1PayMoney = Utils.findRequiredViewAsType(source, R.id.tv1_pay_money, "field 'tv1PayMoney'", TextView.class);
    target.tv2PayMoney = Utils.findRequiredViewAsType(source, R.id.tv2_pay_money, "field 'tv2PayMoney'", TextView.class);
    target.tv3PayMoney = Utils.findRequiredViewAsType(source, R.id.tv3_pay_money, "field 'tv3PayMoney'", TextView.class);
    target.tv1BalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv1_balance_money, "field 'tv1BalanceMoney'", TextView.class);
    target.tv2BalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv2_balance_money, "field 'tv2BalanceMoney'", TextView.class);
    target.tv3BalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv3_balance_money, "field 'tv3BalanceMoney'", TextView.class);
    // Looked up once and used for both the field and the click handler. The description text names
    // both in the lookup's error message.
    View view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    // The CheckBox toggles itself before the click reaches checkAll, which is why checkAll can
    // read its new state.
    view = Utils.findRequiredView(source, R.id.cb_hydt, "field 'cbHydt' and method 'checkAll'");
    target.cbHydt = Utils.castView(view, R.id.cb_hydt, "field 'cbHydt'", CheckBox.class);
    viewCbHydt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAll();
      }
    });
    // ll_all has no field in the activity, only a click handler.
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'all'");
    viewLlAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.all();
      }
    });
  }

  @Override
  public void unbind() {
    PointClearingAct target = this.target;
    // A second call throws here instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSumRecord = null;
    target.tvTotalPayment = null;
    target.ll1Bank = null;
    target.ll2Bank = null;
    target.ll3Bank = null;
    target.tv1BankName = null;
    target.tv2BankName = null;
    target.tv3BankName = null;
    target.tv1AvailableBalance = null;
    target.tv2AvailableBalance = null;
    target.tv3AvailableBalance = null;
    target.tv1PayMoney = null;
    target.tv2PayMoney = null;
    target.tv3PayMoney = null;
    target.tv1BalanceMoney = null;
    target.tv2BalanceMoney = null;
    target.tv3BalanceMoney = null;
    target.btnConfirm = null;
    target.cbHydt = null;

    // Removing the listeners stops the views from holding the activity through the handlers.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewCbHydt.setOnClickListener(null);
    viewCbHydt = null;
    viewLlAll.setOnClickListener(null);
    viewLlAll = null;

    // The base bindings are cleared last, after this class's own.
    super.unbind();
  }
}
