/*
 * Connects the layout's views to the eight @BindView fields of ModificationSourceActivity and
 * disconnects them again. The constructor looks up each required view by id under a root view and
 * assigns it to the activity's field; unbind sets them all back to null and can run only once.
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

public class ModificationSourceActivity_ViewBinding implements Unbinder {
  public ModificationSourceActivity target;

  @UiThread
  public ModificationSourceActivity_ViewBinding(ModificationSourceActivity target) {
    // With no root given, the activity window's decor view is used, so every id in the activity
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModificationSourceActivity_ViewBinding(ModificationSourceActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name is used in
    // the error if it does not.
    target.mRlHysl = Utils.findRequiredViewAsType(source, R.id.rl_hysl, "field 'mRlHysl'", RelativeLayout.class);
    target.mTvLoadAddress = Utils.findRequiredViewAsType(source, R.id.tv_load_address, "field 'mTvLoadAddress'", TextView.class);
    target.mRlTransportNum = Utils.findRequiredViewAsType(source, R.id.rl_transport_num, "field 'mRlTransportNum'", RelativeLayout.class);
    target.mTvModificationNumber = Utils.findRequiredViewAsType(source, R.id.tv_modification_number, "field 'mTvModificationNumber'", TextView.class);
    target.mButCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mButCommit'", Button.class);
    target.mRlCarQuantity = Utils.findRequiredViewAsType(source, R.id.rl_car_quantity, "field 'mRlCarQuantity'", RelativeLayout.class);
    target.mTvCarQuantity = Utils.findRequiredViewAsType(source, R.id.tv_car_quantity, "field 'mTvCarQuantity'", TextView.class);
    target.mTvHyslFlag = Utils.findRequiredViewAsType(source, R.id.tv_hysl_flag, "field 'mTvHyslFlag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModificationSourceActivity target = this.target;
    // The cleared target marks the binding as spent, so a second unbind fails instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlHysl = null;
    target.mTvLoadAddress = null;
    target.mRlTransportNum = null;
    target.mTvModificationNumber = null;
    target.mButCommit = null;
    target.mRlCarQuantity = null;
    target.mTvCarQuantity = null;
    target.mTvHyslFlag = null;
  }
}
