/*
 * Binds the activity's widget fields to views looked up under a root view and wires seven
 * clickable views to handler methods on that activity, using Butterknife's lookup helpers. The
 * constructor does all lookups and listener setup at once. unbind then reverses it by clearing the
 * activity's fields and detaching every listener. The binding is single-use: after unbind it holds
 * no activity, and a second unbind throws.
 */
package com.tordaro.mer.module.goods.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;
import com.tordaro.mer.widget.LinesEditView;
import com.suke.widget.SwitchButton;

public class GoodsIssueCommitAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its marker that bindings
   * were already cleared.
   */
  public GoodsIssueCommitAct target;

  /**
   * This and the six View fields below hold each view that got a click listener, so unbind can
   * detach it; the three tip views have no field on the activity and are reachable only through
   * these.
   */
  public View zhfkRowView;

  public View xhfkRowView;

  public View commitButtonView;

  public View ruleRowView;

  public View zdqrTipView;

  public View publicTipView;

  public View goodsPushView;

  @UiThread
  public GoodsIssueCommitAct_ViewBinding(GoodsIssueCommitAct target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set; otherwise the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsIssueCommitAct_ViewBinding(final GoodsIssueCommitAct target, View source) {
    this.target = target;

    // Reused for each view that needs both a typed field and a listener, or a listener alone,
    // holding it between lookup, cast and wiring.
    View view;
    // Each required lookup throws IllegalStateException if the id is absent under source or the
    // view is not the given class; the quoted text names the field for that message.
    target.tvYf = Utils.findRequiredViewAsType(source, R.id.tv_yf, "field 'tvYf'", TextView.class);
    target.rlYf = Utils.findRequiredViewAsType(source, R.id.rl_yf, "field 'rlYf'", RelativeLayout.class);
    target.ivZhfkArrow = Utils.findRequiredViewAsType(source, R.id.iv_zhfk_arrow, "field 'ivZhfkArrow'", ImageView.class);
    target.tvZhfk = Utils.findRequiredViewAsType(source, R.id.tv_zhfk, "field 'tvZhfk'", TextView.class);
    // Looked up untyped first so the same view can be cast into the field, remembered for unbind
    // and given a listener; the message names both field and method because both depend on it.
    view = Utils.findRequiredView(source, R.id.rl_zhfk, "field 'rlZhfk' and method 'onzhfkViewClicked'");
    target.rlZhfk = Utils.castView(view, R.id.rl_zhfk, "field 'rlZhfk'", RelativeLayout.class);
    zhfkRowView = view;
    // The debouncing listener drops a further click that comes before the main thread re-enables
    // clicks, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onzhfkViewClicked();
      }
    });
    target.ivXhfkArrow = Utils.findRequiredViewAsType(source, R.id.iv_xhfk_arrow, "field 'ivXhfkArrow'", ImageView.class);
    target.tvXhfk = Utils.findRequiredViewAsType(source, R.id.tv_xhfk, "field 'tvXhfk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_xhfk, "field 'rlXhfk' and method 'onxhfkViewClicked'");
    target.rlXhfk = Utils.castView(view, R.id.rl_xhfk, "field 'rlXhfk'", RelativeLayout.class);
    xhfkRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onxhfkViewClicked();
      }
    });
    target.sbZdqrsj = Utils.findRequiredViewAsType(source, R.id.sb_zdqrsj, "field 'sbZdqrsj'", SwitchButton.class);
    target.rlZdqrsj = Utils.findRequiredViewAsType(source, R.id.rl_zdqrsj, "field 'rlZdqrsj'", RelativeLayout.class);
    target.tvDdfFlag = Utils.findRequiredViewAsType(source, R.id.tv_ddf_flag, "field 'tvDdfFlag'", TextView.class);
    target.tvDdf = Utils.findRequiredViewAsType(source, R.id.tv_ddf, "field 'tvDdf'", TextView.class);
    target.rlDdf = Utils.findRequiredViewAsType(source, R.id.rl_ddf, "field 'rlDdf'", RelativeLayout.class);
    target.tvHydtFlag = Utils.findRequiredViewAsType(source, R.id.tv_hydt_flag, "field 'tvHydtFlag'", TextView.class);
    target.cbHydt = Utils.findRequiredViewAsType(source, R.id.cb_hydt, "field 'cbHydt'", CheckBox.class);
    target.rlHydt = Utils.findRequiredViewAsType(source, R.id.rl_hydt, "field 'rlHydt'", RelativeLayout.class);
    target.tvFgkhyFlag = Utils.findRequiredViewAsType(source, R.id.tv_fgkhy_flag, "field 'tvFgkhyFlag'", TextView.class);
    target.cbFgkhy = Utils.findRequiredViewAsType(source, R.id.cb_fgkhy, "field 'cbFgkhy'", CheckBox.class);
    target.rlFgkhy = Utils.findRequiredViewAsType(source, R.id.rl_fgkhy, "field 'rlFgkhy'", RelativeLayout.class);
    // Same three steps as the rows above, here for the button whose handler is onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    commitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvRemarkFlag = Utils.findRequiredViewAsType(source, R.id.tv_remark_flag, "field 'tvRemarkFlag'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", LinesEditView.class);
    target.rlRemark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rlRemark'", RelativeLayout.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_rule, "field 'rlRule' and method 'clickRule'");
    target.rlRule = Utils.castView(view, R.id.rl_rule, "field 'rlRule'", RelativeLayout.class);
    ruleRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRule();
      }
    });
    target.sbPrePay = Utils.findRequiredViewAsType(source, R.id.sb_pre_pay, "field 'sbPrePay'", SwitchButton.class);
    target.rlPrePay = Utils.findRequiredViewAsType(source, R.id.rl_pre_pay, "field 'rlPrePay'", RelativeLayout.class);
    target.sbKaipiao = Utils.findRequiredViewAsType(source, R.id.sb_kaipiao, "field 'sbKaipiao'", SwitchButton.class);
    target.rlKaipiao = Utils.findRequiredViewAsType(source, R.id.rl_kaipiao, "field 'rlKaipiao'", RelativeLayout.class);
    // The only binding whose field name uses underscores; the activity field must be declared with
    // exactly this name.
    target.sb_goods_publish = Utils.findRequiredViewAsType(source, R.id.sb_goods_publish, "field 'sb_goods_publish'", SwitchButton.class);
    // Bound for its click only: no activity field receives this view, so its one reference lives
    // in zdqrTipView.
    view = Utils.findRequiredView(source, R.id.tv_zdqr_tip, "method 'onZDQRTipClicked'");
    zdqrTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZDQRTipClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_public_tip, "method 'onTipClicked'");
    publicTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTipClicked();
      }
    });
    // Last lookup; if any earlier required lookup threw, the constructor aborts and no listeners
    // after that point are attached.
    view = Utils.findRequiredView(source, R.id.tv_goods_push, "method 'onPushClicked'");
    goodsPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPushClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local and cleared before the field resets, so a repeated call fails fast at the
    // check below instead of working on a detached activity.
    GoodsIssueCommitAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor set, so the activity keeps no references to views
    // from the layout after unbinding.
    target.tvYf = null;
    target.rlYf = null;
    target.ivZhfkArrow = null;
    target.tvZhfk = null;
    target.rlZhfk = null;
    target.ivXhfkArrow = null;
    target.tvXhfk = null;
    target.rlXhfk = null;
    target.sbZdqrsj = null;
    target.rlZdqrsj = null;
    target.tvDdfFlag = null;
    target.tvDdf = null;
    target.rlDdf = null;
    target.tvHydtFlag = null;
    target.cbHydt = null;
    target.rlHydt = null;
    target.tvFgkhyFlag = null;
    target.cbFgkhy = null;
    target.rlFgkhy = null;
    target.btnCommit = null;
    target.tvRemarkFlag = null;
    target.etRemark = null;
    target.rlRemark = null;
    target.tvRule = null;
    target.rlRule = null;
    target.sbPrePay = null;
    target.rlPrePay = null;
    target.sbKaipiao = null;
    target.rlKaipiao = null;
    target.sb_goods_publish = null;

    // Each saved view is non-null here, since the constructor sets all seven or throws. Removing
    // the listener drops the anonymous class's hold on target, then the reference itself is
    // released.
    zhfkRowView.setOnClickListener(null);
    zhfkRowView = null;
    xhfkRowView.setOnClickListener(null);
    xhfkRowView = null;
    commitButtonView.setOnClickListener(null);
    commitButtonView = null;
    ruleRowView.setOnClickListener(null);
    ruleRowView = null;
    zdqrTipView.setOnClickListener(null);
    zdqrTipView = null;
    publicTipView.setOnClickListener(null);
    publicTipView = null;
    goodsPushView.setOnClickListener(null);
    goodsPushView = null;
  }
}
