/*
 * Connects a goods-detail activity to its layout by looking up each view by resource id, storing
 * it in the activity's fields, and wiring three rows to the activity's click handlers. The
 * constructor does all lookups at once and fails fast if a required view is absent or of the wrong
 * type. unbind reverses this by nulling every activity field and detaching the three listeners.
 * The binding and the activity share state through the activity's view fields, so the binding must
 * be created after the layout is inflated and unbound at most once.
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

public class GoodsDetailAct_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which marks the binding as cleared.
   */
  public GoodsDetailAct target;

  /**
   * Raw view kept only so unbind can remove its click listener; the activity's own field is
   * cleared separately.
   */
  public View llDriverConfirmView;

  public View rlStartAddressView;

  public View rlEndAddressView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups below will fail.
   */
  @UiThread
  public GoodsDetailAct_ViewBinding(GoodsDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs on the UI thread; every lookup is required, so a layout without one of these ids throws
   * here instead of leaving a null field behind.
   */
  @UiThread
  public GoodsDetailAct_ViewBinding(final GoodsDetailAct target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts to the given class; the quoted text only names
    // the field in the error message if the view is missing or the cast fails.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // Scratch variable reused for the three clickable rows, which need both the uncast view and a
    // typed field.
    View view;
    // The description names both the field and the handler, so a missing view reports which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.ll_driver_confirm, "field 'llDriverConfirm' and method 'clickConfim'");
    // Cast is separate from the lookup so the same uncast view can also be stored for listener
    // removal.
    target.llDriverConfirm = Utils.castView(view, R.id.ll_driver_confirm, "field 'llDriverConfirm'", RelativeLayout.class);
    llDriverConfirmView = view;
    // A debouncing listener drops a burst of repeated taps, so a quick double tap calls the
    // handler once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickConfim();
      }
    });
    target.viewDirectory = Utils.findRequiredViewAsType(source, R.id.view_directory, "field 'viewDirectory'", ImageView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvDispatch = Utils.findRequiredViewAsType(source, R.id.tv_dispatch, "field 'tvDispatch'", TextView.class);
    target.tvLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_load_time, "field 'tvLoadTime'", TextView.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    target.ivDangerous = Utils.findRequiredViewAsType(source, R.id.iv_dangerous, "field 'ivDangerous'", ImageView.class);
    target.tvCarTypeTag = Utils.findRequiredViewAsType(source, R.id.tv_car_type_tag, "field 'tvCarTypeTag'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.tvChest = Utils.findRequiredViewAsType(source, R.id.tv_chest, "field 'tvChest'", TextView.class);
    target.tvChestNumber = Utils.findRequiredViewAsType(source, R.id.tv_chest_number, "field 'tvChestNumber'", TextView.class);
    target.tvSealNumber = Utils.findRequiredViewAsType(source, R.id.tv_seal_number, "field 'tvSealNumber'", TextView.class);
    target.llGfSingle = Utils.findRequiredViewAsType(source, R.id.ll_gf_single, "field 'llGfSingle'", LinearLayout.class);
    target.tvGh1 = Utils.findRequiredViewAsType(source, R.id.tv_gh1, "field 'tvGh1'", TextView.class);
    target.tvFt1 = Utils.findRequiredViewAsType(source, R.id.tv_ft1, "field 'tvFt1'", TextView.class);
    target.tvGh2 = Utils.findRequiredViewAsType(source, R.id.tv_gh2, "field 'tvGh2'", TextView.class);
    target.tvFt2 = Utils.findRequiredViewAsType(source, R.id.tv_ft2, "field 'tvFt2'", TextView.class);
    target.llGfDouble = Utils.findRequiredViewAsType(source, R.id.ll_gf_double, "field 'llGfDouble'", LinearLayout.class);
    target.llJzx = Utils.findRequiredViewAsType(source, R.id.ll_jzx, "field 'llJzx'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
    target.tvStartTitle = Utils.findRequiredViewAsType(source, R.id.tv_start_title, "field 'tvStartTitle'", TextView.class);
    target.tvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
    target.tvStartLink = Utils.findRequiredViewAsType(source, R.id.tv_start_link, "field 'tvStartLink'", TextView.class);
    // Same pattern as the confirm row: look up, cast, keep the raw view, then attach the debounced
    // handler.
    view = Utils.findRequiredView(source, R.id.rl_start_address, "field 'rlStartAddress' and method 'clickStartAddress'");
    target.rlStartAddress = Utils.castView(view, R.id.rl_start_address, "field 'rlStartAddress'", RelativeLayout.class);
    rlStartAddressView = view;
    // Forwards taps on the start-address row to the activity; target is captured as a final
    // parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickStartAddress();
      }
    });
    target.ivEnd = Utils.findRequiredViewAsType(source, R.id.iv_end, "field 'ivEnd'", ImageView.class);
    target.tvEndTitle = Utils.findRequiredViewAsType(source, R.id.tv_end_title, "field 'tvEndTitle'", TextView.class);
    target.tvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
    target.tvEndLink = Utils.findRequiredViewAsType(source, R.id.tv_end_link, "field 'tvEndLink'", TextView.class);
    // End-address row, bound exactly like the start-address row.
    view = Utils.findRequiredView(source, R.id.rl_end_address, "field 'rlEndAddress' and method 'clickEndAddress'");
    target.rlEndAddress = Utils.castView(view, R.id.rl_end_address, "field 'rlEndAddress'", RelativeLayout.class);
    rlEndAddressView = view;
    // Forwards taps on the end-address row to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEndAddress();
      }
    });
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvLoadDraft = Utils.findRequiredViewAsType(source, R.id.tv_load_draft, "field 'tvLoadDraft'", TextView.class);
    target.tvUnloadDraft = Utils.findRequiredViewAsType(source, R.id.tv_unload_draft, "field 'tvUnloadDraft'", TextView.class);
    // This id is cast to LinearLayout; if the layout declares a different view type here, binding
    // throws.
    target.rlRemark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rlRemark'", LinearLayout.class);
    target.tvPublishType = Utils.findRequiredViewAsType(source, R.id.tv_publish_type, "field 'tvPublishType'", TextView.class);
    target.rlDispatch = Utils.findRequiredViewAsType(source, R.id.rl_dispatch, "field 'rlDispatch'", RelativeLayout.class);
    // Looked up without a type argument, so the field only needs to accept a plain View.
    target.rlDispatchLine = Utils.findRequiredView(source, R.id.rl_dispatch_line, "field 'rlDispatchLine'");
    target.ivArrow1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow1, "field 'ivArrow1'", ImageView.class);
    target.ivArrow2 = Utils.findRequiredViewAsType(source, R.id.iv_arrow2, "field 'ivArrow2'", ImageView.class);
    target.tvGoodsId = Utils.findRequiredViewAsType(source, R.id.tv_goods_id, "field 'tvGoodsId'", TextView.class);
    target.tvMon = Utils.findRequiredViewAsType(source, R.id.tv_mon, "field 'tvMon'", TextView.class);
    target.rlRule = Utils.findRequiredViewAsType(source, R.id.rl_rule, "field 'rlRule'", RelativeLayout.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
  }

  /**
   * Subclasses overriding this must call it, otherwise the activity keeps references to its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local first so the field can be nulled before the views are released.
    GoodsDetailAct target = this.target;
    // A second call finds target null and throws, so unbind may be called only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field clearing, so even a failure partway through leaves the binding
    // marked as cleared.
    this.target = null;

    // Clears every view field assigned in the constructor so the activity holds no view references
    // after teardown.
    target.tvTip = null;
    target.llStatus = null;
    target.ivFlag = null;
    target.ivArrow = null;
    target.llDriverConfirm = null;
    target.viewDirectory = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvFee = null;
    target.tvDispatch = null;
    target.tvLoadTime = null;
    target.tvGoods = null;
    target.ivDangerous = null;
    target.tvCarTypeTag = null;
    target.tvCarType = null;
    target.tvSort = null;
    target.tvChest = null;
    target.tvChestNumber = null;
    target.tvSealNumber = null;
    target.llGfSingle = null;
    target.tvGh1 = null;
    target.tvFt1 = null;
    target.tvGh2 = null;
    target.tvFt2 = null;
    target.llGfDouble = null;
    target.llJzx = null;
    target.llContent = null;
    target.ivStart = null;
    target.tvStartTitle = null;
    target.tvStartAddress = null;
    target.tvStartLink = null;
    target.rlStartAddress = null;
    target.ivEnd = null;
    target.tvEndTitle = null;
    target.tvEndAddress = null;
    target.tvEndLink = null;
    target.rlEndAddress = null;
    target.llAddress = null;
    target.tvRemark = null;
    target.tvLoadDraft = null;
    target.tvUnloadDraft = null;
    target.rlRemark = null;
    target.tvPublishType = null;
    target.rlDispatch = null;
    // Cleared like the typed fields even though it was bound as a plain View.
    target.rlDispatchLine = null;
    target.ivArrow1 = null;
    target.ivArrow2 = null;
    target.tvGoodsId = null;
    target.tvMon = null;
    target.rlRule = null;
    target.tvRule = null;

    // Listeners are removed through the saved raw views, because the anonymous listeners capture
    // the activity and would keep it reachable from the view.
    llDriverConfirmView.setOnClickListener(null);
    llDriverConfirmView = null;
    rlStartAddressView.setOnClickListener(null);
    rlStartAddressView = null;
    // Last step; the three saved views are nulled after their listeners are cleared, so the
    // binding holds nothing afterward.
    rlEndAddressView.setOnClickListener(null);
    rlEndAddressView = null;
  }
}
