/*
 * Connects a ShortGoodsIssuedAct's fields to views in its layout and sends taps on nine views
 * (both addresses, goods name, standard, fee, next button, car number, rule row and a tip) to the
 * activity's handlers. The constructor resolves every view by id and throws at once on a missing
 * id or wrong type, so a layout mismatch shows up when the screen opens. Each clickable view is
 * kept in a field of this binding so unbind can take its listener off. unbind clears every
 * activity field and may be called only once.
 */
package com.tordaro.mer.module.goods.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;
import com.tordaro.mer.widget.LinesEditView;
import com.suke.widget.SwitchButton;

public class ShortGoodsIssuedAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  public ShortGoodsIssuedAct target;

  /**
   * The load-address row, kept so unbind can detach its listener; the eight fields after it play
   * the same role for the other clickable views.
   */
  public View viewLoadAddress;

  public View viewUnloadAddress;

  public View viewGoodsName;

  public View viewStandard;

  public View viewFee;

  public View viewNext;

  public View viewCarNumber;

  public View viewRule;

  /**
   * The only clickable view with no matching field on the activity, so this reference is the sole
   * handle left for clearing its listener.
   */
  public View viewZdqrTip;

  /**
   * Searches from the window's decor view, so the content view must be set before this runs or the
   * first lookup throws.
   */
  @UiThread
  public ShortGoodsIssuedAct_ViewBinding(ShortGoodsIssuedAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortGoodsIssuedAct_ViewBinding(final ShortGoodsIssuedAct target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view has another type.
    target.tvLoadFlag = Utils.findRequiredViewAsType(source, R.id.tv_load_flag, "field 'tvLoadFlag'", TextView.class);
    target.ivAddressArrow = Utils.findRequiredViewAsType(source, R.id.iv_address_arrow, "field 'ivAddressArrow'", ImageView.class);
    target.tvLoadAddress = Utils.findRequiredViewAsType(source, R.id.tv_load_address, "field 'tvLoadAddress'", TextView.class);
    // A clickable row is fetched once as a View, cast for the activity field and stored here, so
    // field and listener refer to the same object.
    view = Utils.findRequiredView(source, R.id.rl_load_address, "field 'rlLoadAddress' and method 'onrl_load_addressClicked'");
    target.rlLoadAddress = Utils.castView(view, R.id.rl_load_address, "field 'rlLoadAddress'", RelativeLayout.class);
    viewLoadAddress = view;
    // Debouncing drops repeat taps until the main thread runs again, so a quick double tap calls
    // the handler once; the tapped view is passed on as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onrl_load_addressClicked(p0);
      }
    });
    target.tvUnloadFlag = Utils.findRequiredViewAsType(source, R.id.tv_unload_flag, "field 'tvUnloadFlag'", TextView.class);
    target.ivUnloadAddressArrow = Utils.findRequiredViewAsType(source, R.id.iv_unload_address_arrow, "field 'ivUnloadAddressArrow'", ImageView.class);
    target.tvUnloadAddress = Utils.findRequiredViewAsType(source, R.id.tv_unload_address, "field 'tvUnloadAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_unload_address, "field 'rlUnloadAddress' and method 'onrl_unload_addressClicked'");
    target.rlUnloadAddress = Utils.castView(view, R.id.rl_unload_address, "field 'rlUnloadAddress'", RelativeLayout.class);
    viewUnloadAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onrl_unload_addressClicked(p0);
      }
    });
    target.ivNameArrow = Utils.findRequiredViewAsType(source, R.id.iv_name_arrow, "field 'ivNameArrow'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivDangerous = Utils.findRequiredViewAsType(source, R.id.iv_dangerous, "field 'ivDangerous'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_goods_name, "field 'rlGoodsName' and method 'onrl_goods_nameClicked'");
    target.rlGoodsName = Utils.castView(view, R.id.rl_goods_name, "field 'rlGoodsName'", RelativeLayout.class);
    viewGoodsName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onrl_goods_nameClicked(p0);
      }
    });
    target.ivStandardArrow = Utils.findRequiredViewAsType(source, R.id.iv_standard_arrow, "field 'ivStandardArrow'", ImageView.class);
    target.tvStandard = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'tvStandard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_standard, "field 'rlStandard' and method 'onrl_standardClicked'");
    target.rlStandard = Utils.castView(view, R.id.rl_standard, "field 'rlStandard'", RelativeLayout.class);
    viewStandard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onrl_standardClicked(p0);
      }
    });
    target.ivFeeArrow = Utils.findRequiredViewAsType(source, R.id.iv_fee_arrow, "field 'ivFeeArrow'", ImageView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fee, "field 'rlFee' and method 'onrl_feeClicked'");
    target.rlFee = Utils.castView(view, R.id.rl_fee, "field 'rlFee'", RelativeLayout.class);
    viewFee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onrl_feeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onbtn_nextClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbtn_nextClicked(p0);
      }
    });
    // The cast fails unless the et_remark view in the layout is a LinesEditView.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", LinesEditView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvStandardTitle = Utils.findRequiredViewAsType(source, R.id.tv_standard_title, "field 'tvStandardTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_car_number, "field 'mRlCarNumber' and method 'onrl_car_numberClicked'");
    target.mRlCarNumber = Utils.castView(view, R.id.rl_car_number, "field 'mRlCarNumber'", RelativeLayout.class);
    viewCarNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onrl_car_numberClicked(p0);
      }
    });
    target.mTvCarNumberType = Utils.findRequiredViewAsType(source, R.id.tv_car_number_type, "field 'mTvCarNumberType'", TextView.class);
    target.tv_yf = Utils.findRequiredViewAsType(source, R.id.tv_yf, "field 'tv_yf'", TextView.class);
    target.tv_ddf = Utils.findRequiredViewAsType(source, R.id.tv_ddf, "field 'tv_ddf'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.mSbZdqrsj = Utils.findRequiredViewAsType(source, R.id.sb_zdqrsj, "field 'mSbZdqrsj'", SwitchButton.class);
    // clickRule and onZDQRTipClicked take no argument, so these listeners discard the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.rl_rule, "field 'mRlRule' and method 'clickRule'");
    target.mRlRule = Utils.castView(view, R.id.rl_rule, "field 'mRlRule'", RelativeLayout.class);
    viewRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRule();
      }
    });
    target.tv_ddf_flag = Utils.findRequiredViewAsType(source, R.id.tv_ddf_flag, "field 'tv_ddf_flag'", TextView.class);
    // Bound for its click only: the description names a method but no field, so no cast is made
    // and nothing on the activity is set.
    view = Utils.findRequiredView(source, R.id.tv_zdqr_tip, "method 'onZDQRTipClicked'");
    viewZdqrTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZDQRTipClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the activity's fields can still be cleared after this.target is
    // nulled.
    ShortGoodsIssuedAct target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field added there needs a matching line
    // here or the activity keeps the old view.
    target.tvLoadFlag = null;
    target.ivAddressArrow = null;
    target.tvLoadAddress = null;
    target.rlLoadAddress = null;
    target.tvUnloadFlag = null;
    target.ivUnloadAddressArrow = null;
    target.tvUnloadAddress = null;
    target.rlUnloadAddress = null;
    target.ivNameArrow = null;
    target.tvName = null;
    target.ivDangerous = null;
    target.rlGoodsName = null;
    target.ivStandardArrow = null;
    target.tvStandard = null;
    target.rlStandard = null;
    target.ivFeeArrow = null;
    target.tvFee = null;
    target.rlFee = null;
    target.btnNext = null;
    target.etRemark = null;
    target.toolbarTitle = null;
    target.tvStandardTitle = null;
    target.mRlCarNumber = null;
    target.mTvCarNumberType = null;
    target.tv_yf = null;
    target.tv_ddf = null;
    target.tvRule = null;
    target.mSbZdqrsj = null;
    target.mRlRule = null;
    target.tv_ddf_flag = null;

    // Listeners come off after the fields are cleared; each anonymous listener holds the activity,
    // so leaving one would keep it reachable through the view.
    viewLoadAddress.setOnClickListener(null);
    viewLoadAddress = null;
    viewUnloadAddress.setOnClickListener(null);
    viewUnloadAddress = null;
    viewGoodsName.setOnClickListener(null);
    viewGoodsName = null;
    viewStandard.setOnClickListener(null);
    viewStandard = null;
    viewFee.setOnClickListener(null);
    viewFee = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewCarNumber.setOnClickListener(null);
    viewCarNumber = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
    // The tip view has only this reference, so this is the one place its listener is removed.
    viewZdqrTip.setOnClickListener(null);
    viewZdqrTip = null;
  }
}
