/*
 * Wires PointCodeAct's phone, code-input and time views by id, routes taps on the time view to
 * againGetCode, and clears all of these again in unbind. Each required lookup throws if its id is
 * missing, naming the quoted field in the message.
 */
package com.tordaro.mer.module.my.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.VerifyCodeView;

public class PointCodeAct_ViewBinding implements Unbinder {
  public PointCodeAct target;

  public View tvTimeView;

  @UiThread
  public PointCodeAct_ViewBinding(PointCodeAct target) {
    // Uses the activity's decor view as the root for the id searches.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointCodeAct_ViewBinding(final PointCodeAct target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
    View view;
    // One lookup serves both the tvTime field and its click handler, so the view is also kept in
    // tvTimeView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'againGetCode'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    // The debouncing listener filters rapid repeated taps before calling againGetCode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.againGetCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointCodeAct target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.verifyCodeView = null;
    target.tvTime = null;

    // Detaching the listener drops the inner class's reference to the activity.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
  }
}
