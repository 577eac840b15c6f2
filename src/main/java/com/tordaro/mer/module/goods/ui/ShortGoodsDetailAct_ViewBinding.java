/*
 * Wires a ShortGoodsDetailAct's view fields to views found by id in its layout, and routes taps on
 * the start and end address rows to the activity's click methods. The constructor looks up every
 * view at once and fails fast if one is missing or has the wrong type. unbind reverses all of it
 * and may run only once per binding.
 */
package com.tordaro.mer.module.goods.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class ShortGoodsDetailAct_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  public ShortGoodsDetailAct target;

  /**
   * Holds the start-address row so unbind can remove the click listener set on it.
   */
  public View viewStartAddress;

  /**
   * Same role for the end-address row.
   */
  public View viewEndAddress;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set on the
   * activity or every lookup below throws.
   */
  @UiThread
  public ShortGoodsDetailAct_ViewBinding(ShortGoodsDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortGoodsDetailAct_ViewBinding(final ShortGoodsDetailAct target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent or the view is not of the
    // stated class; the quoted text only names the field in that message.
    target.mLlStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'mLlStatus'", LinearLayout.class);
    target.mRlDriverConfirm = Utils.findRequiredViewAsType(source, R.id.ll_driver_confirm, "field 'mRlDriverConfirm'", RelativeLayout.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrCode'", ImageView.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    target.mTvGoodsId = Utils.findRequiredViewAsType(source, R.id.tv_goods_id, "field 'mTvGoodsId'", TextView.class);
    target.mTvMon = Utils.findRequiredViewAsType(source, R.id.tv_mon, "field 'mTvMon'", TextView.class);
    target.mTvPublishType = Utils.findRequiredViewAsType(source, R.id.tv_publish_type, "field 'mTvPublishType'", TextView.class);
    target.mTvAutomaticOrder = Utils.findRequiredViewAsType(source, R.id.tv_automatic_order, "field 'mTvAutomaticOrder'", TextView.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
    target.mTvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'mTvGoods'", TextView.class);
    target.mTvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mTvCarNumber'", TextView.class);
    target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    target.mTvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'mTvStartAddress'", TextView.class);
    target.mTvStartLink = Utils.findRequiredViewAsType(source, R.id.tv_start_link, "field 'mTvStartLink'", TextView.class);
    target.mTvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'mTvEndAddress'", TextView.class);
    target.mTvEndLink = Utils.findRequiredViewAsType(source, R.id.tv_end_link, "field 'mTvEndLink'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mRlRule = Utils.findRequiredViewAsType(source, R.id.rl_rule, "field 'mRlRule'", RelativeLayout.class);
    // Rows that take a tap are first found as plain views, so the same view can be cast into the
    // activity field and also given a listener.
    view = Utils.findRequiredView(source, R.id.rl_start_address, "field 'rl_start_address' and method 'clickStartAddress'");
    target.rl_start_address = Utils.castView(view, R.id.rl_start_address, "field 'rl_start_address'", RelativeLayout.class);
    viewStartAddress = view;
    // The debouncing listener drops a second click that arrives before the main thread has run
    // again, so a quick double tap calls clickStartAddress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStartAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end_address, "field 'rl_end_address' and method 'clickEndAddress'");
    target.rl_end_address = Utils.castView(view, R.id.rl_end_address, "field 'rl_end_address'", RelativeLayout.class);
    viewEndAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEndAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortGoodsDetailAct target = this.target;
    // A second unbind call fails here because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer points at the activity even if a later
    // step throws.
    this.target = null;

    target.mLlStatus = null;
    target.mRlDriverConfirm = null;
    target.mTvTip = null;
    target.mIvQrCode = null;
    target.mTvStart = null;
    target.mTvEnd = null;
    target.mTvGoodsId = null;
    target.mTvMon = null;
    target.mTvPublishType = null;
    target.mTvAutomaticOrder = null;
    target.mTvFee = null;
    target.mTvGoods = null;
    target.mTvCarNumber = null;
    target.mTvRule = null;
    target.mTvStartAddress = null;
    target.mTvStartLink = null;
    target.mTvEndAddress = null;
    target.mTvEndLink = null;
    target.mTvRemark = null;
    target.mRlRule = null;
    target.rl_start_address = null;
    target.rl_end_address = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable after unbind.
    viewStartAddress.setOnClickListener(null);
    viewStartAddress = null;
    viewEndAddress.setOnClickListener(null);
    viewEndAddress = null;
  }
}
