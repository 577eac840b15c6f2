/*
 * Butter Knife view binding for NoteSignConfirmAct. The two-argument constructor finds each
 * annotated view under the root and assigns it to the activity's fields, and unbind() sets the
 * same fields back to null. Only btn_confirm gets a listener, a debouncing click handler that
 * calls clickCofirm(), so btnConfirmView is the only view the binding holds itself. The binding
 * must be created after the activity's content is set, and unbind() may run only once.
 */
package com.tordaro.mer.module.receivingorder.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class NoteSignConfirmAct_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is nulled at the start of unbind() and then serves as the
   * already-cleared marker.
   */
  public NoteSignConfirmAct target;

  /**
   * Held so unbind() can remove the click listener after target.btnConfirm has been nulled.
   */
  public View btnConfirmView;

  @UiThread
  public NoteSignConfirmAct_ViewBinding(NoteSignConfirmAct target) {
    // Resolves views from the decor view, which holds the content only after the layout is set;
    // calling this earlier makes the first required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteSignConfirmAct_ViewBinding(final NoteSignConfirmAct target, View source) {
    this.target = target;

    View view;
    // For the toolbar views, each lookup throws IllegalStateException naming the field when its id
    // is absent, and the AsType variant also throws when the view's class does not match.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgvRight = Utils.findRequiredViewAsType(source, R.id.imgv_right, "field 'imgvRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_shipname = Utils.findRequiredViewAsType(source, R.id.tv_shipname, "field 'tv_shipname'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // viewLine is bound as a plain View with no cast, so any view type at view_line is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvYfFee = Utils.findRequiredViewAsType(source, R.id.tv_yf_fee, "field 'tvYfFee'", TextView.class);
    target.tvKqFee = Utils.findRequiredViewAsType(source, R.id.tv_kq_fee, "field 'tvKqFee'", TextView.class);
    target.tvMlFee = Utils.findRequiredViewAsType(source, R.id.tv_ml_fee, "field 'tvMlFee'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.cv1 = Utils.findRequiredViewAsType(source, R.id.cv1, "field 'cv1'", CardView.class);
    target.ivZm = Utils.findRequiredViewAsType(source, R.id.iv_zm, "field 'ivZm'", ImageView.class);
    target.llZm = Utils.findRequiredViewAsType(source, R.id.ll_zm, "field 'llZm'", LinearLayout.class);
    target.cvSdpz = Utils.findRequiredViewAsType(source, R.id.cv_sdpz, "field 'cvSdpz'", CardView.class);
    // tvRemark is typed as EditText here despite its tv prefix, so the layout must put an EditText
    // at tv_remark.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", EditText.class);
    target.cvSdbz = Utils.findRequiredViewAsType(source, R.id.cv_sdbz, "field 'cvSdbz'", CardView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvYfMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_yf_money_title, "field 'tvYfMoneyTitle'", TextView.class);
    target.tvPreparePay = Utils.findRequiredViewAsType(source, R.id.tv_prepare_pay, "field 'tvPreparePay'", TextView.class);
    target.tvYfMoney = Utils.findRequiredViewAsType(source, R.id.tv_yf_money, "field 'tvYfMoney'", TextView.class);
    // Fetched once as a plain View so that the same instance both fills btnConfirm and receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'clickCofirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // Debouncing drops a fast second tap until the main loop has run again, so one double tap does
    // not call clickCofirm() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickCofirm();
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.ivZh = Utils.findRequiredViewAsType(source, R.id.iv_zh, "field 'ivZh'", ImageView.class);
    target.llZh = Utils.findRequiredViewAsType(source, R.id.ll_zh, "field 'llZh'", LinearLayout.class);
    // tv_reupload and tv_zhreupload are also bound by NoteSignAct_ViewBinding, so both layouts
    // need these ids on TextViews for both bindings to succeed.
    target.tvReupload = Utils.findRequiredViewAsType(source, R.id.tv_reupload, "field 'tvReupload'", TextView.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    target.tvPrePay = Utils.findRequiredViewAsType(source, R.id.tv_pre_pay, "field 'tvPrePay'", TextView.class);
    target.rlPrePay = Utils.findRequiredViewAsType(source, R.id.rl_pre_pay, "field 'rlPrePay'", RelativeLayout.class);
    target.cvZhpz = Utils.findRequiredViewAsType(source, R.id.cv_zhpz, "field 'cvZhpz'", CardView.class);
    target.tvZhreupload = Utils.findRequiredViewAsType(source, R.id.tv_zhreupload, "field 'tvZhreupload'", TextView.class);
    // Ids from here on mix naming styles, such as org_freight, price and payFreight with no
    // prefix. The quoted field name in each call is what the error message shows if one of them
    // goes missing.
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.et_buorkou = Utils.findRequiredViewAsType(source, R.id.et_buorkou, "field 'et_buorkou'", EditText.class);
    target.tvOrgFreight = Utils.findRequiredViewAsType(source, R.id.org_freight, "field 'tvOrgFreight'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'tvPrice'", TextView.class);
    target.tvDispatchActual = Utils.findRequiredViewAsType(source, R.id.dispatch_actual, "field 'tvDispatchActual'", TextView.class);
    target.tvDispatchTitle = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_title, "field 'tvDispatchTitle'", TextView.class);
    target.tvPayFreight = Utils.findRequiredViewAsType(source, R.id.payFreight, "field 'tvPayFreight'", TextView.class);
    target.tvFinalPayment = Utils.findRequiredViewAsType(source, R.id.finalPayment, "field 'tvFinalPayment'", TextView.class);
    target.tvPayFreightTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_freight_title, "field 'tvPayFreightTitle'", TextView.class);
    // This is the last lookup. If any earlier lookup threw, the fields before it stay assigned and
    // btn_confirm may already carry its listener, because the constructor has no rollback.
    target.tvPayFreightNoTaxTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_freight_noTax_title, "field 'tvPayFreightNoTaxTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteSignConfirmAct target = this.target;
    // A second unbind() throws here rather than doing nothing, because target was already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is cleared so the binding no longer reaches the
    // activity's views through them; a field added to the constructor needs a matching line here.
    target.tvLeft = null;
    target.toolbarTitle = null;
    target.tvRight = null;
    target.imgvRight = null;
    target.toolbar = null;
    target.tv_shipname = null;
    target.tvFee = null;
    target.tvUnit = null;
    target.llTop = null;
    target.viewLine = null;
    target.tvYfFee = null;
    target.tvKqFee = null;
    target.tvMlFee = null;
    target.llBottom = null;
    target.cv1 = null;
    target.ivZm = null;
    target.llZm = null;
    target.cvSdpz = null;
    target.tvRemark = null;
    target.cvSdbz = null;
    target.llContent = null;
    target.tvYfMoneyTitle = null;
    target.tvPreparePay = null;
    target.tvYfMoney = null;
    target.btnConfirm = null;
    target.rlBottom = null;
    target.ivZh = null;
    target.llZh = null;
    target.tvReupload = null;
    target.svContent = null;
    target.tvPrePay = null;
    target.rlPrePay = null;
    target.cvZhpz = null;
    target.tvZhreupload = null;
    target.mTvBankName = null;
    target.et_buorkou = null;
    target.tvOrgFreight = null;
    target.tvPrice = null;
    target.tvDispatchActual = null;
    target.tvDispatchTitle = null;
    target.tvPayFreight = null;
    target.tvFinalPayment = null;
    target.tvPayFreightTitle = null;
    target.tvPayFreightNoTaxTitle = null;

    // The listener is detached last, through the stored view, because target.btnConfirm was nulled
    // above.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
