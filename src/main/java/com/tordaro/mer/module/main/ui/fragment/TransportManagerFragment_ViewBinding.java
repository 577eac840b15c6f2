/*
 * Unbinder that connects TransportManagerFragment's four toolbar fields to views found by id under
 * the given root view. Butter Knife's findRequiredViewAsType throws when an id is missing or its
 * view has another type, so a layout without one of these views fails at construction. unbind
 * nulls the fields and drops the target so the fragment no longer holds the views.
 */
package com.tordaro.mer.module.main.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class TransportManagerFragment_ViewBinding implements Unbinder {
  public TransportManagerFragment target;

  @UiThread
  public TransportManagerFragment_ViewBinding(TransportManagerFragment target, View source) {
    this.target = target;

    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgvRight = Utils.findRequiredViewAsType(source, R.id.imgv_right, "field 'imgvRight'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportManagerFragment target = this.target;
    // this.target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.toolbarTitle = null;
    target.imgvRight = null;
    target.tvLeft = null;
  }
}
