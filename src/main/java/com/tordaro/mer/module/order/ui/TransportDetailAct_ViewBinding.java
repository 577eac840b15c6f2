/*
 * Binds the views of a transport detail screen to the fields of a TransportDetailAct and connects
 * click events to that activity's handler methods. The second constructor looks up each view by
 * resource id under a root view, writes it into a field of the activity, and for clickable views
 * also installs a debounced listener that calls back into the activity. Nine of those clickable
 * views are also kept in this binding's own fields, because unbind needs them to detach the
 * listeners later. The object is meant to be built once after the layout is inflated and to have
 * unbind called at most once, when the activity no longer needs its views.
 */
package com.tordaro.mer.module.order.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements the ButterKnife Unbinder contract, so the owning activity can keep this object and
 * release every binding through a single unbind call.
 */
public class TransportDetailAct_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled in. It is non-null from construction until unbind,
   * and unbind uses a null value to detect a second call.
   */
  public TransportDetailAct target;

  /**
   * This field and the eight below it keep the views that got click listeners. They are not fields
   * of the activity for tvFollow, rlStartAddress and rlEndAddress, so this is the only place
   * unbind can find those views to remove their listeners.
   */
  public View rlFeeView;

  public View btnRateView;

  public View rlHtView;

  public View rlShipNameView;

  public View rlXxbView;

  public View rlProtocolView;

  public View tvFollowView;

  public View rlStartAddressView;

  public View rlEndAddressView;

  /**
   * Uses the activity window's decor view as the search root. The activity's content view must
   * already be set, otherwise the required lookups below find nothing and fail.
   */
  @UiThread
  public TransportDetailAct_ViewBinding(TransportDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every view under source and stores it on target, and wires the click handlers. A
   * required id that is missing from the layout, or a view of the wrong class, makes the lookup
   * throw with the quoted field or method text in its message. That stops binding partway and
   * leaves some activity fields set and others unset.
   */
  @UiThread
  public TransportDetailAct_ViewBinding(final TransportDetailAct target, View source) {
    this.target = target;

    // One scratch variable is reused for each clickable view: it is assigned by a lookup, cast
    // into the activity field, saved in a binding field, then given a listener.
    View view;
    // Each findRequiredViewAsType call finds the id and casts it to the given class in one step.
    // The quoted string appears only in the error if the lookup fails.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgvRight = Utils.findRequiredViewAsType(source, R.id.imgv_right, "field 'imgvRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivWatting = Utils.findRequiredViewAsType(source, R.id.iv_watting, "field 'ivWatting'", ImageView.class);
    target.tvProcess = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'tvProcess'", TextView.class);
    target.tvTrackNumberTitle = Utils.findRequiredViewAsType(source, R.id.tv_track_number_title, "field 'tvTrackNumberTitle'", TextView.class);
    target.tvTrackNumber = Utils.findRequiredViewAsType(source, R.id.tv_track_number, "field 'tvTrackNumber'", TextView.class);
    target.cv1 = Utils.findRequiredViewAsType(source, R.id.cv1, "field 'cv1'", CardView.class);
    target.ivSosial = Utils.findRequiredViewAsType(source, R.id.iv_sosial, "field 'ivSosial'", ImageView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    // This view and rlRuleLine are fetched with the untyped lookup, so they are stored as plain
    // View with no cast check.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    target.tvDrivername = Utils.findRequiredViewAsType(source, R.id.tv_drivername, "field 'tvDrivername'", TextView.class);
    target.tvCarnumber = Utils.findRequiredViewAsType(source, R.id.tv_carnumber, "field 'tvCarnumber'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", RelativeLayout.class);
    target.cv2 = Utils.findRequiredViewAsType(source, R.id.cv2, "field 'cv2'", CardView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.etLoadTime = Utils.findRequiredViewAsType(source, R.id.et_load_time, "field 'etLoadTime'", TextView.class);
    target.etGoods = Utils.findRequiredViewAsType(source, R.id.et_goods, "field 'etGoods'", TextView.class);
    target.etCarType = Utils.findRequiredViewAsType(source, R.id.et_car_type, "field 'etCarType'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.tvChest = Utils.findRequiredViewAsType(source, R.id.tv_chest, "field 'tvChest'", TextView.class);
    target.tvChestNumber = Utils.findRequiredViewAsType(source, R.id.tv_chest_number, "field 'tvChestNumber'", TextView.class);
    target.tvSealNumber = Utils.findRequiredViewAsType(source, R.id.tv_seal_number, "field 'tvSealNumber'", TextView.class);
    target.llJzx = Utils.findRequiredViewAsType(source, R.id.ll_jzx, "field 'llJzx'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
    target.tvStartTitle = Utils.findRequiredViewAsType(source, R.id.tv_start_title, "field 'tvStartTitle'", TextView.class);
    target.tvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
    target.tvStartLink = Utils.findRequiredViewAsType(source, R.id.tv_start_link, "field 'tvStartLink'", TextView.class);
    target.ivEnd = Utils.findRequiredViewAsType(source, R.id.iv_end, "field 'ivEnd'", ImageView.class);
    target.tvEndTitle = Utils.findRequiredViewAsType(source, R.id.tv_end_title, "field 'tvEndTitle'", TextView.class);
    target.tvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
    target.tvEndLink = Utils.findRequiredViewAsType(source, R.id.tv_end_link, "field 'tvEndLink'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvMoneyLabel = Utils.findRequiredViewAsType(source, R.id.tv_money_label, "field 'tvMoneyLabel'", TextView.class);
    // The description names both the field and the click method, so a missing rl_fee view reports
    // both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.rl_fee, "field 'rlFee' and method 'onViewClickedFee'");
    // castView checks the class of the view already found, rather than searching again. A type
    // mismatch fails here, after the lookup above has succeeded.
    target.rlFee = Utils.castView(view, R.id.rl_fee, "field 'rlFee'", RelativeLayout.class);
    rlFeeView = view;
    // DebouncingOnClickListener drops a click that comes in while an earlier debounced click is
    // still being handled, so a fast double tap does not run onViewClickedFee twice. The anonymous
    // class captures the final target parameter, not this.target, so it keeps a reference to the
    // activity even after unbind clears the field; only removing the listener releases it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedFee();
      }
    });
    target.tvDispathLable = Utils.findRequiredViewAsType(source, R.id.tv_dispath_lable, "field 'tvDispathLable'", TextView.class);
    target.tvDispath = Utils.findRequiredViewAsType(source, R.id.tv_dispath, "field 'tvDispath'", TextView.class);
    target.llFee = Utils.findRequiredViewAsType(source, R.id.ll_fee, "field 'llFee'", LinearLayout.class);
    target.ivFeeMore = Utils.findRequiredViewAsType(source, R.id.iv_fee_more, "field 'ivFeeMore'", ImageView.class);
    target.ivDangerous = Utils.findRequiredViewAsType(source, R.id.iv_dangerous, "field 'ivDangerous'", ImageView.class);
    target.llGfSingle = Utils.findRequiredViewAsType(source, R.id.ll_gf_single, "field 'llGfSingle'", LinearLayout.class);
    target.tvGh1 = Utils.findRequiredViewAsType(source, R.id.tv_gh1, "field 'tvGh1'", TextView.class);
    target.tvFt1 = Utils.findRequiredViewAsType(source, R.id.tv_ft1, "field 'tvFt1'", TextView.class);
    target.tvGh2 = Utils.findRequiredViewAsType(source, R.id.tv_gh2, "field 'tvGh2'", TextView.class);
    target.tvFt2 = Utils.findRequiredViewAsType(source, R.id.tv_ft2, "field 'tvFt2'", TextView.class);
    target.llGfDouble = Utils.findRequiredViewAsType(source, R.id.ll_gf_double, "field 'llGfDouble'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // The rate button gets both a typed field and an onRate click handler, using the same find,
    // cast, save, listen sequence as rl_fee.
    view = Utils.findRequiredView(source, R.id.btn_rate, "field 'btnRate' and method 'onRate'");
    target.btnRate = Utils.castView(view, R.id.btn_rate, "field 'btnRate'", Button.class);
    btnRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRate();
      }
    });
    // The btn_tous button is bound only as a field, with no listener here. Any click behaviour for
    // it has to be set up by the activity itself, and unbind only nulls the field.
    target.btnTousu = Utils.findRequiredViewAsType(source, R.id.btn_tous, "field 'btnTousu'", Button.class);
    target.tvPublishType = Utils.findRequiredViewAsType(source, R.id.tv_publish_type, "field 'tvPublishType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Tapping the rl_ht row calls clickHt through a debounced listener. The view is saved in
    // rlHtView so the listener can be removed later.
    view = Utils.findRequiredView(source, R.id.rl_ht, "field 'rlHt' and method 'clickHt'");
    target.rlHt = Utils.castView(view, R.id.rl_ht, "field 'rlHt'", RelativeLayout.class);
    rlHtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHt();
      }
    });
    target.rlSocialFee = Utils.findRequiredViewAsType(source, R.id.rl_social_fee, "field 'rlSocialFee'", RelativeLayout.class);
    target.tvSocialFeeLabel = Utils.findRequiredViewAsType(source, R.id.tv_social_fee_label, "field 'tvSocialFeeLabel'", TextView.class);
    target.tvSocialFee = Utils.findRequiredViewAsType(source, R.id.tv_social_fee, "field 'tvSocialFee'", TextView.class);
    target.tvMon = Utils.findRequiredViewAsType(source, R.id.tv_mon, "field 'tvMon'", TextView.class);
    target.tvShipName = Utils.findRequiredViewAsType(source, R.id.tv_ship_name, "field 'tvShipName'", TextView.class);
    // The ship name row is clickable and calls goShipInfo. The tv_ship_name text inside it is
    // bound separately, just above.
    view = Utils.findRequiredView(source, R.id.rl_ship_name, "field 'rlShipName' and method 'goShipInfo'");
    target.rlShipName = Utils.castView(view, R.id.rl_ship_name, "field 'rlShipName'", RelativeLayout.class);
    rlShipNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goShipInfo();
      }
    });
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.rlRuleLine = Utils.findRequiredView(source, R.id.rl_rule_line, "field 'rlRuleLine'");
    target.rlRule = Utils.findRequiredViewAsType(source, R.id.rl_rule, "field 'rlRule'", RelativeLayout.class);
    target.tvPrepay = Utils.findRequiredViewAsType(source, R.id.tv_prepay, "field 'tvPrepay'", TextView.class);
    target.rlPre = Utils.findRequiredViewAsType(source, R.id.rl_pre, "field 'rlPre'", RelativeLayout.class);
    target.tvShuifeeLabel = Utils.findRequiredViewAsType(source, R.id.tv_shuifee_label, "field 'tvShuifeeLabel'", TextView.class);
    target.tvShuifee = Utils.findRequiredViewAsType(source, R.id.tv_shuifee, "field 'tvShuifee'", TextView.class);
    target.rlShuifee = Utils.findRequiredViewAsType(source, R.id.rl_shuifee, "field 'rlShuifee'", RelativeLayout.class);
    target.tvTrueFeeLabel = Utils.findRequiredViewAsType(source, R.id.tv_true_fee_label, "field 'tvTrueFeeLabel'", TextView.class);
    target.tvTrueFee = Utils.findRequiredViewAsType(source, R.id.tv_true_fee, "field 'tvTrueFee'", TextView.class);
    target.rlTrueFee = Utils.findRequiredViewAsType(source, R.id.rl_true_fee, "field 'rlTrueFee'", RelativeLayout.class);
    target.rlDispatch = Utils.findRequiredViewAsType(source, R.id.rl_dispatch, "field 'rlDispatch'", RelativeLayout.class);
    // The rl_xxb row follows the same pattern as the other clickable rows and forwards debounced
    // clicks to clickXxb.
    view = Utils.findRequiredView(source, R.id.rl_xxb, "field 'rlXxb' and method 'clickXxb'");
    target.rlXxb = Utils.castView(view, R.id.rl_xxb, "field 'rlXxb'", RelativeLayout.class);
    rlXxbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickXxb();
      }
    });
    target.mRlBankName = Utils.findRequiredViewAsType(source, R.id.rl_bank_name, "field 'mRlBankName'", RelativeLayout.class);
    // The id Rl_publish_type begins with a capital R, unlike the rest. It is used exactly as it is
    // declared in the resource file.
    target.mRlPublishType = Utils.findRequiredViewAsType(source, R.id.Rl_publish_type, "field 'mRlPublishType'", RelativeLayout.class);
    target.mRlCarType = Utils.findRequiredViewAsType(source, R.id.rl_car_type, "field 'mRlCarType'", RelativeLayout.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.tv_buorkou = Utils.findRequiredViewAsType(source, R.id.tv_buorkou, "field 'tv_buorkou'", TextView.class);
    target.rl_buorkou = Utils.findRequiredViewAsType(source, R.id.rl_buorkou, "field 'rl_buorkou'", RelativeLayout.class);
    // The activity field is named mRlProtocol, but the binding keeps the same view as
    // rlProtocolView. Both refer to the one rl_protocol view.
    view = Utils.findRequiredView(source, R.id.rl_protocol, "field 'mRlProtocol' and method 'clickProtocol'");
    target.mRlProtocol = Utils.castView(view, R.id.rl_protocol, "field 'mRlProtocol'", RelativeLayout.class);
    rlProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProtocol();
      }
    });
    target.mLlDeduction = Utils.findRequiredViewAsType(source, R.id.ll_deduction, "field 'mLlDeduction'", LinearLayout.class);
    target.mTvDeductionType = Utils.findRequiredViewAsType(source, R.id.tv_deduction_type, "field 'mTvDeductionType'", TextView.class);
    target.mTvDeductionMoney = Utils.findRequiredViewAsType(source, R.id.tv_deduction_money, "field 'mTvDeductionMoney'", TextView.class);
    target.totalCostRL = Utils.findRequiredViewAsType(source, R.id.totalCostRL, "field 'totalCostRL'", RelativeLayout.class);
    target.totalCostTV = Utils.findRequiredViewAsType(source, R.id.totalCostTV, "field 'totalCostTV'", TextView.class);
    target.totalCostTVValue = Utils.findRequiredViewAsType(source, R.id.totalCostTVValue, "field 'totalCostTVValue'", TextView.class);
    // From here on, tv_follow, rl_start_address and rl_end_address are bound only for clicks.
    // Their descriptions name just the method, and no activity field receives them.
    view = Utils.findRequiredView(source, R.id.tv_follow, "method 'clickFollow'");
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFollow();
      }
    });
    // Both the start and end address rows are click-only bindings. Each forwards to its own
    // handler on the activity, clickStartAddress or clickEndAddress.
    view = Utils.findRequiredView(source, R.id.rl_start_address, "method 'clickStartAddress'");
    rlStartAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickStartAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end_address, "method 'clickEndAddress'");
    rlEndAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEndAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the rest of the method can
    // still reach the activity after this.target becomes null.
    TransportDetailAct target = this.target;
    // A second call finds target already null and throws, so unbind can run successfully only once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before nulling the views means that if anything below throws, this
    // binding still counts as unbound and will not be unbound again.
    this.target = null;

    // Every field that the constructor assigned on the activity is set back to null, so the
    // activity stops holding references to views from the layout.
    target.tvLeft = null;
    target.toolbarTitle = null;
    target.tvRight = null;
    target.imgvRight = null;
    target.toolbar = null;
    target.ivWatting = null;
    target.tvProcess = null;
    target.tvTrackNumberTitle = null;
    target.tvTrackNumber = null;
    target.cv1 = null;
    target.ivSosial = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.llTop = null;
    target.viewLine = null;
    target.ivPhoto = null;
    target.tvDrivername = null;
    target.tvCarnumber = null;
    target.ivCall = null;
    target.llBottom = null;
    target.cv2 = null;
    target.tvMoney = null;
    target.etLoadTime = null;
    target.etGoods = null;
    target.etCarType = null;
    target.tvSort = null;
    target.tvChest = null;
    target.tvChestNumber = null;
    target.tvSealNumber = null;
    target.llJzx = null;
    target.llContent = null;
    target.ivStart = null;
    target.tvStartTitle = null;
    target.tvStartAddress = null;
    target.tvStartLink = null;
    target.ivEnd = null;
    target.tvEndTitle = null;
    target.tvEndAddress = null;
    target.tvEndLink = null;
    target.llAddress = null;
    target.tvMoneyLabel = null;
    target.rlFee = null;
    target.tvDispathLable = null;
    target.tvDispath = null;
    target.llFee = null;
    target.ivFeeMore = null;
    target.ivDangerous = null;
    target.llGfSingle = null;
    target.tvGh1 = null;
    target.tvFt1 = null;
    target.tvGh2 = null;
    target.tvFt2 = null;
    target.llGfDouble = null;
    target.tvRemark = null;
    target.btnRate = null;
    target.btnTousu = null;
    target.tvPublishType = null;
    target.tvPrice = null;
    target.rlHt = null;
    target.rlSocialFee = null;
    target.tvSocialFeeLabel = null;
    target.tvSocialFee = null;
    target.tvMon = null;
    target.tvShipName = null;
    target.rlShipName = null;
    target.tvRule = null;
    target.rlRuleLine = null;
    target.rlRule = null;
    target.tvPrepay = null;
    target.rlPre = null;
    target.tvShuifeeLabel = null;
    target.tvShuifee = null;
    target.rlShuifee = null;
    target.tvTrueFeeLabel = null;
    target.tvTrueFee = null;
    target.rlTrueFee = null;
    target.rlDispatch = null;
    target.rlXxb = null;
    target.mRlBankName = null;
    target.mRlPublishType = null;
    target.mRlCarType = null;
    target.mTvBankName = null;
    target.tv_buorkou = null;
    target.rl_buorkou = null;
    target.mRlProtocol = null;
    target.mLlDeduction = null;
    target.mTvDeductionType = null;
    target.mTvDeductionMoney = null;
    target.totalCostRL = null;
    target.totalCostTV = null;
    target.totalCostTVValue = null;

    // Removing the listeners drops the reference each anonymous listener holds to the activity
    // through the captured target. Only the views saved in these nine fields need this, since no
    // other view was given a listener.
    rlFeeView.setOnClickListener(null);
    rlFeeView = null;
    btnRateView.setOnClickListener(null);
    btnRateView = null;
    rlHtView.setOnClickListener(null);
    rlHtView = null;
    rlShipNameView.setOnClickListener(null);
    rlShipNameView = null;
    rlXxbView.setOnClickListener(null);
    rlXxbView = null;
    rlProtocolView.setOnClickListener(null);
    rlProtocolView = null;
    // The click-only views are cleaned up the same way, even though the activity never held them,
    // because their listeners still refer to the activity.
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    rlStartAddressView.setOnClickListener(null);
    rlStartAddressView = null;
    rlEndAddressView.setOnClickListener(null);
    rlEndAddressView = null;
  }
}
