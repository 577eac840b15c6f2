/*
 * Binds the views of a ShortGoodConfirmAct screen to its fields by looking each one up by resource
 * id under a root view, and clears those fields again in unbind. The one-argument constructor uses
 * the activity window's decor view as that root. unbind may run only once per binding.
 */
package com.tordaro.mer.module.goods.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class ShortGoodConfirmAct_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  public ShortGoodConfirmAct target;

  @UiThread
  public ShortGoodConfirmAct_ViewBinding(ShortGoodConfirmAct target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortGoodConfirmAct_ViewBinding(ShortGoodConfirmAct target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // given class; the quoted string names the field in that error message.
    target.mTvMon = Utils.findRequiredViewAsType(source, R.id.tv_mon, "field 'mTvMon'", TextView.class);
    target.mTvPublishType = Utils.findRequiredViewAsType(source, R.id.tv_publish_type, "field 'mTvPublishType'", TextView.class);
    target.mTvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_info, "field 'mTvGoodsInfo'", TextView.class);
    target.mTvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_numbers, "field 'mTvCarNumber'", TextView.class);
    target.mTvZdqrsi = Utils.findRequiredViewAsType(source, R.id.tv_zdqrsi, "field 'mTvZdqrsi'", TextView.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
    target.mTvDispath = Utils.findRequiredViewAsType(source, R.id.tv_dispath, "field 'mTvDispath'", TextView.class);
    target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    target.mTvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'mTvStartAddress'", TextView.class);
    target.mTvStartLink = Utils.findRequiredViewAsType(source, R.id.tv_start_link, "field 'mTvStartLink'", TextView.class);
    target.mTvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'mTvEndAddress'", TextView.class);
    target.mTvEndLink = Utils.findRequiredViewAsType(source, R.id.tv_end_link, "field 'mTvEndLink'", TextView.class);
    target.mRlRule = Utils.findRequiredViewAsType(source, R.id.rl_rule, "field 'mRlRule'", RelativeLayout.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    target.tv_dispath_lable = Utils.findRequiredViewAsType(source, R.id.tv_dispath_lable, "field 'tv_dispath_lable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortGoodConfirmAct target = this.target;
    // A repeated unbind fails loudly here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops referring to the activity even if a later
    // line were to throw.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views after unbinding.
    target.mTvMon = null;
    target.mTvPublishType = null;
    target.mTvGoodsInfo = null;
    target.mTvCarNumber = null;
    target.mTvZdqrsi = null;
    target.mTvFee = null;
    target.mTvDispath = null;
    target.mTvRule = null;
    target.mTvStartAddress = null;
    target.mTvStartLink = null;
    target.mTvEndAddress = null;
    target.mTvEndLink = null;
    target.mRlRule = null;
    target.mTvRemark = null;
    target.mBtnCommit = null;
    target.tv_dispath_lable = null;
  }
}
