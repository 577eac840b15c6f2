/*
 * Binds ShipTradeAct's radio group and banner, and turns four layout areas (type, weight, price
 * and search) into click handlers that forward to ontv_1Clicked through ontv_4Clicked. The super
 * constructor makes the base list bindings first. Each clickable view is kept in a field so unbind
 * can detach its listener. unbind then clears the activity fields and finally lets the base class
 * undo its own bindings.
 */
package com.tordaro.mer.module.main.ui;

import androidx.annotation.UiThread;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseListActivity_ViewBinding;
import com.youth.banner.Banner;

public class ShipTradeAct_ViewBinding extends BaseListActivity_ViewBinding {
  public ShipTradeAct target;

  public View typeView;
  public View weightView;
  public View priceView;
  public View searchView;

  @UiThread
  public ShipTradeAct_ViewBinding(ShipTradeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShipTradeAct_ViewBinding(final ShipTradeAct target, View source) {
    super(target, source);
    this.target = target;

    target.rg_shiptrade = Utils.findRequiredViewAsType(source, R.id.rg_shiptrade, "field 'rg_shiptrade'", RadioGroup.class);
    target.banner_trade = Utils.findRequiredViewAsType(source, R.id.banner_trade, "field 'banner_trade'", Banner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_shiptrade_type, "method 'ontv_1Clicked'");
    typeView = view;
    // ButterKnife's DebouncingOnClickListener suppresses quick repeat taps, so a rapid double tap
    // on the type area does not run ontv_1Clicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontv_1Clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shiptrade_weight, "method 'ontv_2Clicked'");
    weightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontvWeightClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shiptrade_price, "method 'ontv_3Clicked'");
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontv_3Clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shiptrade_search, "method 'ontv_4Clicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontv_4Clicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShipTradeAct target = this.target;
    // A second unbind throws here, because target is already null, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_shiptrade = null;
    target.banner_trade = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the released activity.
    typeView.setOnClickListener(null);
    typeView = null;
    weightView.setOnClickListener(null);
    weightView = null;
    priceView.setOnClickListener(null);
    priceView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    // The base binding is undone last, after this class has released everything it bound itself.
    super.unbind();
  }
}
