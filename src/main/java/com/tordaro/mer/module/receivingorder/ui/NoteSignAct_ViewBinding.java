/*
 * Butter Knife view binding for NoteSignAct. The two-argument constructor looks up each annotated
 * view under the given root, stores it into the activity's fields and wires three listeners, and
 * unbind() reverses this. Clicks on rl_gz and btn_next go through debouncing listeners to
 * ontv_1Clicked and ontv_2Clicked, and check changes on cb_juzhong go to showHidenPwd. The binding
 * must be created after the layout is set and unbound only once, since a second unbind throws.
 */
package com.tordaro.mer.module.receivingorder.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class NoteSignAct_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() nulls it first and then uses the null as its already-cleared
   * marker.
   */
  public NoteSignAct target;

  /**
   * These views are kept only so unbind() can detach their listeners after the activity's own
   * fields are nulled; cbJuzhongView has no activity field at all.
   */
  public View rlGzView;

  public View btnNextView;

  public View cbJuzhongView;

  @UiThread
  public NoteSignAct_ViewBinding(NoteSignAct target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteSignAct_ViewBinding(final NoteSignAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the quoted field, if the id is
    // missing or the view has another type, so a layout change surfaces here at bind time.
    target.tvGz = Utils.findRequiredViewAsType(source, R.id.tv_gz, "field 'tvGz'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_gz, "field 'rlGz' and method 'ontv_1Clicked'");
    target.rlGz = Utils.castView(view, R.id.rl_gz, "field 'rlGz'", RelativeLayout.class);
    rlGzView = view;
    // DebouncingOnClickListener drops further clicks until the next main-loop pass, so a double
    // tap does not run ontv_1Clicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ontv_1Clicked(clicked);
      }
    });
    target.etSfsl = Utils.findRequiredViewAsType(source, R.id.et_sfsl, "field 'etSfsl'", EditText.class);
    target.etSssl = Utils.findRequiredViewAsType(source, R.id.et_sssl, "field 'etSssl'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'ontv_2Clicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ontv_2Clicked(clicked);
      }
    });
    target.labelSf = Utils.findRequiredViewAsType(source, R.id.label_sf, "field 'labelSf'", TextView.class);
    target.labelSs = Utils.findRequiredViewAsType(source, R.id.label_ss, "field 'labelSs'", TextView.class);
    target.mIvShipment = Utils.findRequiredViewAsType(source, R.id.iv_shipment, "field 'mIvShipment'", ImageView.class);
    target.mLlShipment = Utils.findRequiredViewAsType(source, R.id.ll_shipment, "field 'mLlShipment'", LinearLayout.class);
    // mTvShipment is bound to tv_zhreupload and mTvUnload to tv_reupload;
    // NoteSignConfirmAct_ViewBinding binds these same two ids under other field names.
    target.mTvShipment = Utils.findRequiredViewAsType(source, R.id.tv_zhreupload, "field 'mTvShipment'", TextView.class);
    target.mIvUnload = Utils.findRequiredViewAsType(source, R.id.iv_unload, "field 'mIvUnload'", ImageView.class);
    target.mLlUnload = Utils.findRequiredViewAsType(source, R.id.ll_unload, "field 'mLlUnload'", LinearLayout.class);
    target.mTvUnload = Utils.findRequiredViewAsType(source, R.id.tv_reupload, "field 'mTvUnload'", TextView.class);
    target.mTvQuota = Utils.findRequiredViewAsType(source, R.id.tv_quota, "field 'mTvQuota'", TextView.class);
    target.mTvDeductionMethod = Utils.findRequiredViewAsType(source, R.id.tv_deduction_method, "field 'mTvDeductionMethod'", TextView.class);
    target.mRlDeductionMethod = Utils.findRequiredViewAsType(source, R.id.mRlDeductionMethod, "field 'mRlDeductionMethod'", RelativeLayout.class);
    target.mRlMoney = Utils.findRequiredViewAsType(source, R.id.mRlMoney, "field 'mRlMoney'", RelativeLayout.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    // Looked up as a plain View and cast only when the listener is attached, so a
    // non-CompoundButton at cb_juzhong fails with a ClassCastException instead of the binding's
    // own message.
    view = Utils.findRequiredView(source, R.id.cb_juzhong, "method 'showHidenPwd'");
    cbJuzhongView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.showHidenPwd(button, checked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteSignAct target = this.target;
    // Guards against a second unbind: target is cleared before the fields, so any later call trips
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGz = null;
    target.ivArrow = null;
    target.rlGz = null;
    target.etSfsl = null;
    target.etSssl = null;
    target.btnNext = null;
    target.labelSf = null;
    target.labelSs = null;
    target.mIvShipment = null;
    target.mLlShipment = null;
    target.mTvShipment = null;
    target.mIvUnload = null;
    target.mLlUnload = null;
    target.mTvUnload = null;
    target.mTvQuota = null;
    target.mTvDeductionMethod = null;
    target.mRlDeductionMethod = null;
    target.mRlMoney = null;
    target.mEtMoney = null;

    // Listeners are detached through the stored views because the activity fields were just
    // nulled; cb_juzhong needs its own cast to clear the checked-change listener.
    rlGzView.setOnClickListener(null);
    rlGzView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ((CompoundButton) cbJuzhongView).setOnCheckedChangeListener(null);
    cbJuzhongView = null;
  }
}
