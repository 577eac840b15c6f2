/*
 * Connects the confirm screen's views to fields of GoodsIssueConfirmAct and detaches them again.
 * Construction looks up each required view by resource id under a source view, casts it to the
 * field's type and stores it in the activity, and wires the commit button to the activity's
 * onViewClicked handler. The binding keeps the activity and the commit button as its own state, so
 * unbind can later null every field and remove the click listener. Construction must come first,
 * and unbind can run only once per binding; a second call throws.
 */
package com.tordaro.mer.module.goods.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class GoodsIssueConfirmAct_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. The constructor sets it and unbind clears it, and unbind
   * uses the null value to detect a repeated call.
   */
  public GoodsIssueConfirmAct target;

  /**
   * Kept apart from the activity's btnCommit so unbind can still reach the button and remove its
   * listener after the activity's fields have been nulled.
   */
  public View btnCommitView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's whole window
   * can be found by id.
   */
  @UiThread
  public GoodsIssueConfirmAct_ViewBinding(GoodsIssueConfirmAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. If an id is missing under source, or the view has a different
   * type from the field, the ButterKnife utility throws and names the field in its message, so the
   * layout and these fields must change together.
   */
  @UiThread
  public GoodsIssueConfirmAct_ViewBinding(final GoodsIssueConfirmAct target, View source) {
    this.target = target;

    View view;
    // The commit button is fetched as a raw View before the typed cast because the listener is
    // attached to that view and the view is stored for unbind. The message names both the field
    // and the handler, so a failure points at either.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself, so a
    // quick double tap on commit normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no arguments, so the clicked view v is not passed on.
        target.onViewClicked();
      }
    });
    // The remaining views are only read into fields and get no listeners, so unbind only has to
    // null them.
    target.tvPublic = Utils.findRequiredViewAsType(source, R.id.tv_public, "field 'tvPublic'", TextView.class);
    target.rlPublish = Utils.findRequiredViewAsType(source, R.id.rl_publish, "field 'rlPublish'", RelativeLayout.class);
    target.tvLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_load_time, "field 'tvLoadTime'", TextView.class);
    target.rlLoadTime = Utils.findRequiredViewAsType(source, R.id.rl_load_time, "field 'rlLoadTime'", RelativeLayout.class);
    target.tvZdgx = Utils.findRequiredViewAsType(source, R.id.tv_zdgx, "field 'tvZdgx'", TextView.class);
    target.rlZdgx = Utils.findRequiredViewAsType(source, R.id.rl_zdgx, "field 'rlZdgx'", RelativeLayout.class);
    target.tvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_info, "field 'tvGoodsInfo'", TextView.class);
    target.rlGoodsInfo = Utils.findRequiredViewAsType(source, R.id.rl_goods_info, "field 'rlGoodsInfo'", RelativeLayout.class);
    target.tvCarTypeTag = Utils.findRequiredViewAsType(source, R.id.tv_car_type_tag, "field 'tvCarTypeTag'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.rlCarType = Utils.findRequiredViewAsType(source, R.id.rl_car_type, "field 'rlCarType'", RelativeLayout.class);
    target.tvZdqrsi = Utils.findRequiredViewAsType(source, R.id.tv_zdqrsi, "field 'tvZdqrsi'", TextView.class);
    target.rlZdqrsi = Utils.findRequiredViewAsType(source, R.id.rl_zdqrsi, "field 'rlZdqrsi'", RelativeLayout.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.rlFee = Utils.findRequiredViewAsType(source, R.id.rl_fee, "field 'rlFee'", RelativeLayout.class);
    target.tvDispath = Utils.findRequiredViewAsType(source, R.id.tv_dispath, "field 'tvDispath'", TextView.class);
    target.rlDispath = Utils.findRequiredViewAsType(source, R.id.rl_dispath, "field 'rlDispath'", RelativeLayout.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
    target.tvStartTitle = Utils.findRequiredViewAsType(source, R.id.tv_start_title, "field 'tvStartTitle'", TextView.class);
    target.tvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
    target.tvStartLink = Utils.findRequiredViewAsType(source, R.id.tv_start_link, "field 'tvStartLink'", TextView.class);
    target.ivEnd = Utils.findRequiredViewAsType(source, R.id.iv_end, "field 'ivEnd'", ImageView.class);
    target.tvEndTitle = Utils.findRequiredViewAsType(source, R.id.tv_end_title, "field 'tvEndTitle'", TextView.class);
    target.tvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
    target.tvEndLink = Utils.findRequiredViewAsType(source, R.id.tv_end_link, "field 'tvEndLink'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // rlRemark is looked up as a LinearLayout, unlike the other rl fields, so its layout element
    // must be that type or the lookup throws.
    target.rlRemark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rlRemark'", LinearLayout.class);
    target.tvShipWeight = Utils.findRequiredViewAsType(source, R.id.tv_ship_weight, "field 'tvShipWeight'", TextView.class);
    target.tvPublishType = Utils.findRequiredViewAsType(source, R.id.tv_publish_type, "field 'tvPublishType'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.tvMon = Utils.findRequiredViewAsType(source, R.id.tv_mon, "field 'tvMon'", TextView.class);
    target.tvPrePay = Utils.findRequiredViewAsType(source, R.id.tv_pre_pay, "field 'tvPrePay'", TextView.class);
    target.rlRule = Utils.findRequiredViewAsType(source, R.id.rl_rule, "field 'rlRule'", RelativeLayout.class);
    target.tvKaipiao = Utils.findRequiredViewAsType(source, R.id.tv_kaipiao, "field 'tvKaipiao'", TextView.class);
    target.rlKaipiao = Utils.findRequiredViewAsType(source, R.id.rl_kaipiao, "field 'rlKaipiao'", RelativeLayout.class);
    target.tvDispathLable = Utils.findRequiredViewAsType(source, R.id.tv_dispath_lable, "field 'tvDispathLable'", TextView.class);
    target.tv_pre_push = Utils.findRequiredViewAsType(source, R.id.tv_pre_push, "field 'tv_pre_push'", TextView.class);
    // The field rl maps to the id rl_ with a trailing underscore; renaming either side alone
    // breaks the lookup.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl_, "field 'rl'", RelativeLayout.class);
    target.rlPre = Utils.findRequiredViewAsType(source, R.id.rl_pre, "field 'rlPre'", RelativeLayout.class);
    target.rlPublishType = Utils.findRequiredViewAsType(source, R.id.rl_publish_type, "field 'rlPublishType'", RelativeLayout.class);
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
    target.tvShipWeightTag = Utils.findRequiredViewAsType(source, R.id.tv_ship_weight_tag, "field 'tvShipWeightTag'", TextView.class);
    target.rlShipWeight = Utils.findRequiredViewAsType(source, R.id.rl_ship_weight, "field 'rlShipWeight'", RelativeLayout.class);
    target.tvRuleTitle = Utils.findRequiredViewAsType(source, R.id.tv_rule_title, "field 'tvRuleTitle'", TextView.class);
    target.rlPrePush = Utils.findRequiredViewAsType(source, R.id.rl_pre_push, "field 'rlPrePush'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsIssueConfirmAct target = this.target;
    // Catches a second unbind on the same binding with a clear message, before the code below
    // would dereference the already nulled btnCommitView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity, and so any later
    // unbind hits the check above.
    this.target = null;

    // Nulling each bound field drops the activity's references to the views of the old layout. Any
    // activity code that reads these fields after unbind gets null.
    target.btnCommit = null;
    target.tvPublic = null;
    target.rlPublish = null;
    target.tvLoadTime = null;
    target.rlLoadTime = null;
    target.tvZdgx = null;
    target.rlZdgx = null;
    target.tvGoodsInfo = null;
    target.rlGoodsInfo = null;
    target.tvCarTypeTag = null;
    target.tvCarType = null;
    target.rlCarType = null;
    target.tvZdqrsi = null;
    target.rlZdqrsi = null;
    target.tvFee = null;
    target.rlFee = null;
    target.tvDispath = null;
    target.rlDispath = null;
    target.ivStart = null;
    target.tvStartTitle = null;
    target.tvStartAddress = null;
    target.tvStartLink = null;
    target.ivEnd = null;
    target.tvEndTitle = null;
    target.tvEndAddress = null;
    target.tvEndLink = null;
    target.llAddress = null;
    target.tvRemark = null;
    target.rlRemark = null;
    target.tvShipWeight = null;
    target.tvPublishType = null;
    target.tvRule = null;
    target.tvMon = null;
    target.tvPrePay = null;
    target.rlRule = null;
    target.tvKaipiao = null;
    target.rlKaipiao = null;
    target.tvDispathLable = null;
    target.tv_pre_push = null;
    target.rl = null;
    target.rlPre = null;
    target.rlPublishType = null;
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
    target.tvShipWeightTag = null;
    target.rlShipWeight = null;
    target.tvRuleTitle = null;
    target.rlPrePush = null;

    // The anonymous listener captures target, so removing it breaks the link from the button back
    // to the activity.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
