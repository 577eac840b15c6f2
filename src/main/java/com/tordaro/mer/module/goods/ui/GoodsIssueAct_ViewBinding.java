/*
 * Wires a goods-issue screen's layout into a `GoodsIssueAct`. The constructor looks up each widget
 * by resource id, type-checks it and stores it in the activity's fields. For eleven of those
 * widgets it also attaches a debounced click listener that forwards the tapped view to a matching
 * handler on the activity. The binding keeps the activity reference and those eleven clickable
 * views so that `unbind` can later null every activity field and detach every listener. The layout
 * must already be inflated when the binding is built, and `unbind` may run only once.
 */
package com.tordaro.mer.module.goods.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;
import com.suke.widget.SwitchButton;

public class GoodsIssueAct_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound; it is set to null by `unbind`, and a null value here is how a
   * second `unbind` call is detected.
   */
  public GoodsIssueAct target;

  /**
   * Each clickable view is kept in its own field, separate from the activity's typed field, so
   * `unbind` can still reach it to remove the listener after the activity's fields have been
   * nulled.
   */
  public View addTimeView;

  public View timeView;

  public View loadAddressView;

  public View unloadAddressView;

  public View goodsNameView;

  public View standardView;

  public View feeView;

  public View carTypeView;

  public View nextView;

  public View singleTimesView;

  public View batchView;

  /**
   * Binds against the activity's own window; the decor view is the root, so every view in the
   * window, including the toolbar title, is reachable by id.
   */
  @UiThread
  public GoodsIssueAct_ViewBinding(GoodsIssueAct target) {
    // Calling `getDecorView` here forces the window's decor to exist, but the ids below are found
    // only if the content layout was already set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsIssueAct_ViewBinding(final GoodsIssueAct target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click handler, so a failure message
    // shows which binding the missing id was meant for.
    view = Utils.findRequiredView(source, R.id.tv_add_time, "field 'tvAddTime' and method 'ontv_add_timeClicked'");
    // `castView` checks the found view against `TextView` and throws if the layout declares a
    // different widget type under this id.
    target.tvAddTime = Utils.castView(view, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
    // Stored here so the listener can be detached in `unbind`.
    addTimeView = view;
    // ButterKnife's `DebouncingOnClickListener` shares one enabled flag across all such listeners
    // and re-enables it with a post to the main thread. A tap on any bound view that arrives
    // before that post runs is dropped, so a quick double tap calls only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through unchanged, so the handler receives the same object
        // stored in `tvAddTime`.
        target.ontv_add_timeClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'ontv_timeClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontv_timeClicked(v);
      }
    });
    // Widgets without handlers use `findRequiredViewAsType`, which does the lookup and the type
    // check in one call; the same missing-id and wrong-type failures apply.
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    target.tvLoadFlag = Utils.findRequiredViewAsType(source, R.id.tv_load_flag, "field 'tvLoadFlag'", TextView.class);
    target.ivAddressArrow = Utils.findRequiredViewAsType(source, R.id.iv_address_arrow, "field 'ivAddressArrow'", ImageView.class);
    target.tvLoadAddress = Utils.findRequiredViewAsType(source, R.id.tv_load_address, "field 'tvLoadAddress'", TextView.class);
    // The whole row, not only its text, is the click target for picking a load address, so the
    // handler receives the `RelativeLayout`.
    view = Utils.findRequiredView(source, R.id.rl_load_address, "field 'rlLoadAddress' and method 'onrl_load_addressClicked'");
    target.rlLoadAddress = Utils.castView(view, R.id.rl_load_address, "field 'rlLoadAddress'", RelativeLayout.class);
    loadAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onrl_load_addressClicked(v);
      }
    });
    target.tvUnloadFlag = Utils.findRequiredViewAsType(source, R.id.tv_unload_flag, "field 'tvUnloadFlag'", TextView.class);
    target.ivUnloadAddressArrow = Utils.findRequiredViewAsType(source, R.id.iv_unload_address_arrow, "field 'ivUnloadAddressArrow'", ImageView.class);
    target.tvUnloadAddress = Utils.findRequiredViewAsType(source, R.id.tv_unload_address, "field 'tvUnloadAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_unload_address, "field 'rlUnloadAddress' and method 'onrl_unload_addressClicked'");
    target.rlUnloadAddress = Utils.castView(view, R.id.rl_unload_address, "field 'rlUnloadAddress'", RelativeLayout.class);
    unloadAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onrl_unload_addressClicked(v);
      }
    });
    target.ivNameArrow = Utils.findRequiredViewAsType(source, R.id.iv_name_arrow, "field 'ivNameArrow'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivDangerous = Utils.findRequiredViewAsType(source, R.id.iv_dangerous, "field 'ivDangerous'", ImageView.class);
    // The goods-name row follows the same row-click pattern: `rlGoodsName` both receives the click
    // and is passed to the handler.
    view = Utils.findRequiredView(source, R.id.rl_goods_name, "field 'rlGoodsName' and method 'onrl_goods_nameClicked'");
    target.rlGoodsName = Utils.castView(view, R.id.rl_goods_name, "field 'rlGoodsName'", RelativeLayout.class);
    goodsNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onrl_goods_nameClicked(v);
      }
    });
    target.ivStandardArrow = Utils.findRequiredViewAsType(source, R.id.iv_standard_arrow, "field 'ivStandardArrow'", ImageView.class);
    target.tvStandard = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'tvStandard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_standard, "field 'rlStandard' and method 'onrl_standardClicked'");
    target.rlStandard = Utils.castView(view, R.id.rl_standard, "field 'rlStandard'", RelativeLayout.class);
    standardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onrl_standardClicked(v);
      }
    });
    target.ivFeeArrow = Utils.findRequiredViewAsType(source, R.id.iv_fee_arrow, "field 'ivFeeArrow'", ImageView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fee, "field 'rlFee' and method 'onrl_feeClicked'");
    target.rlFee = Utils.castView(view, R.id.rl_fee, "field 'rlFee'", RelativeLayout.class);
    feeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onrl_feeClicked(v);
      }
    });
    target.tvCartypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_cartype_title, "field 'tvCartypeTitle'", TextView.class);
    target.ivCarTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_car_type_arrow, "field 'ivCarTypeArrow'", ImageView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_car_type, "field 'rlCarType' and method 'onrl_car_typeClicked'");
    target.rlCarType = Utils.castView(view, R.id.rl_car_type, "field 'rlCarType'", RelativeLayout.class);
    carTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onrl_car_typeClicked(v);
      }
    });
    target.tvUnitFlag = Utils.findRequiredViewAsType(source, R.id.tv_unit_flag, "field 'tvUnitFlag'", TextView.class);
    target.etMax = Utils.findRequiredViewAsType(source, R.id.et_max, "field 'etMax'", EditText.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    target.etMin = Utils.findRequiredViewAsType(source, R.id.et_min, "field 'etMin'", EditText.class);
    // The type check is against the third-party `SwitchButton` class, so the layout must use that
    // widget and not a platform switch under this id.
    target.sbZdgx = Utils.findRequiredViewAsType(source, R.id.sb_zdgx, "field 'sbZdgx'", SwitchButton.class);
    target.rlZdgx = Utils.findRequiredViewAsType(source, R.id.rl_zdgx, "field 'rlZdgx'", RelativeLayout.class);
    target.etLoadDraft = Utils.findRequiredViewAsType(source, R.id.et_load_draft, "field 'etLoadDraft'", EditText.class);
    target.etUnloadDraft = Utils.findRequiredViewAsType(source, R.id.et_unload_draft, "field 'etUnloadDraft'", EditText.class);
    // The button is checked as a `Button`, and its clicks reach `onbtn_nextClicked` with the
    // debounce described above.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onbtn_nextClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onbtn_nextClicked(v);
      }
    });
    target.llTopMon = Utils.findRequiredViewAsType(source, R.id.ll_top_mon, "field 'llTopMon'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Single-times and batch are two separate text views, each with its own handler. The binding
    // does nothing to make them mutually exclusive; any such state lives in the activity.
    view = Utils.findRequiredView(source, R.id.tv_single_times, "field 'tvSingleTimes' and method 'ontv_single_timesClicked'");
    target.tvSingleTimes = Utils.castView(view, R.id.tv_single_times, "field 'tvSingleTimes'", TextView.class);
    singleTimesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontv_single_timesClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_batch, "field 'tvBatch' and method 'ontv_batchClicked'");
    target.tvBatch = Utils.castView(view, R.id.tv_batch, "field 'tvBatch'", TextView.class);
    batchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontv_batchClicked(v);
      }
    });
    target.tvStandardTitle = Utils.findRequiredViewAsType(source, R.id.tv_standard_title, "field 'tvStandardTitle'", TextView.class);
    target.tvLoadDraftFlag = Utils.findRequiredViewAsType(source, R.id.tv_load_draft_flag, "field 'tvLoadDraftFlag'", TextView.class);
    target.rlLoadDraft = Utils.findRequiredViewAsType(source, R.id.rl_load_draft, "field 'rlLoadDraft'", RelativeLayout.class);
    target.tvUnloadDraftFlag = Utils.findRequiredViewAsType(source, R.id.tv_unload_draft_flag, "field 'tvUnloadDraftFlag'", TextView.class);
    target.rlUnloadDraft = Utils.findRequiredViewAsType(source, R.id.rl_unload_draft, "field 'rlUnloadDraft'", RelativeLayout.class);
    target.tvTimeTag = Utils.findRequiredViewAsType(source, R.id.tv_time_tag, "field 'tvTimeTag'", TextView.class);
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
    // `llJzx` is the last lookup. Lookups run in order, so if an earlier id fails, the fields and
    // listeners set before it stay in place while the constructor throws.
    target.llJzx = Utils.findRequiredViewAsType(source, R.id.ll_jzx, "field 'llJzx'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsIssueAct target = this.target;
    // A second call finds `target` already null and throws, so callers must pair each binding with
    // exactly one `unbind`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // `target` is cleared first, via the local copy, so the guard above trips even if a later line
    // in this method throws.
    this.target = null;

    // From here on, the activity's view fields read as null, so any activity code that touches
    // them after `unbind` must handle null.
    target.tvAddTime = null;
    target.tvTime = null;
    target.rlTime = null;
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
    target.tvCartypeTitle = null;
    target.ivCarTypeArrow = null;
    target.tvCarType = null;
    target.rlCarType = null;
    target.tvUnitFlag = null;
    target.etMax = null;
    target.tvFlag = null;
    target.etMin = null;
    target.sbZdgx = null;
    target.rlZdgx = null;
    target.etLoadDraft = null;
    target.etUnloadDraft = null;
    target.btnNext = null;
    target.llTopMon = null;
    target.toolbarTitle = null;
    target.tvSingleTimes = null;
    target.tvBatch = null;
    target.tvStandardTitle = null;
    target.tvLoadDraftFlag = null;
    target.rlLoadDraft = null;
    target.tvUnloadDraftFlag = null;
    target.rlUnloadDraft = null;
    target.tvTimeTag = null;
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

    // Each anonymous listener captures the activity, so removing it breaks the path from the view
    // back to the activity. The field is then nulled so the binding no longer holds the view
    // either.
    addTimeView.setOnClickListener(null);
    addTimeView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    loadAddressView.setOnClickListener(null);
    loadAddressView = null;
    unloadAddressView.setOnClickListener(null);
    unloadAddressView = null;
    goodsNameView.setOnClickListener(null);
    goodsNameView = null;
    standardView.setOnClickListener(null);
    standardView = null;
    feeView.setOnClickListener(null);
    feeView = null;
    carTypeView.setOnClickListener(null);
    carTypeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    // The single-times and batch views are released in the same way as the rows above.
    singleTimesView.setOnClickListener(null);
    singleTimesView = null;
    // `batchView` is the last click view released. All eleven kept views are non-null only between
    // construction and this method, which is why no null checks are needed here.
    batchView.setOnClickListener(null);
    batchView = null;
  }
}
