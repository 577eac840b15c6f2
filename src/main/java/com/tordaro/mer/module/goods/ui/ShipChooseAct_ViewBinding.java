/*
 * ButterKnife binding for ShipChooseAct. The constructor looks up ten TextViews and the confirm
 * button by id in source and assigns them to the activity's fields, and unbind nulls those fields
 * again. No listeners are attached here. The activity sets its own listeners in initToolbarViews,
 * so these fields must be bound before that runs, or the tabs would wrap null views.
 */
package com.tordaro.mer.module.goods.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class ShipChooseAct_ViewBinding implements Unbinder {
  public ShipChooseAct target;

  @UiThread
  public ShipChooseAct_ViewBinding(ShipChooseAct target) {
    // Searches the window's decor view, so the ids must be present in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShipChooseAct_ViewBinding(ShipChooseAct target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, naming the field given
    // in the string.
    target.tvPb = Utils.findRequiredViewAsType(source, R.id.tv_pb, "field 'tvPb'", TextView.class);
    target.tvGl = Utils.findRequiredViewAsType(source, R.id.tv_gl, "field 'tvGl'", TextView.class);
    target.tvLc = Utils.findRequiredViewAsType(source, R.id.tv_lc, "field 'tvLc'", TextView.class);
    target.tvJzx = Utils.findRequiredViewAsType(source, R.id.tv_jzx, "field 'tvJzx'", TextView.class);
    target.tvGc = Utils.findRequiredViewAsType(source, R.id.tv_gc, "field 'tvGc'", TextView.class);
    target.tvXs = Utils.findRequiredViewAsType(source, R.id.tv_xs, "field 'tvXs'", TextView.class);
    target.tvZx = Utils.findRequiredViewAsType(source, R.id.tv_zx, "field 'tvZx'", TextView.class);
    target.tvCg = Utils.findRequiredViewAsType(source, R.id.tv_cg, "field 'tvCg'", TextView.class);
    target.tvQt = Utils.findRequiredViewAsType(source, R.id.tv_qt, "field 'tvQt'", TextView.class);
    target.tvXbx = Utils.findRequiredViewAsType(source, R.id.tv_xbx, "field 'tvXbx'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipChooseAct target = this.target;
    // The target is cleared before the fields, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPb = null;
    target.tvGl = null;
    target.tvLc = null;
    target.tvJzx = null;
    target.tvGc = null;
    target.tvXs = null;
    target.tvZx = null;
    target.tvCg = null;
    target.tvQt = null;
    target.tvXbx = null;
    target.btnConfirm = null;
  }
}
