/*
 * Binds three views of a GetAndVerifyCodeAct to its fields and routes clicks on the tv_time view
 * to its againGetCode method, with the debouncing listener dropping rapid repeat taps. The
 * constructor looks each view up in the source view and fails at once if one is missing. unbind
 * then clears the fields and the click listener, and it may run only once.
 */
package com.tordaro.mer.common.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class GetAndVerifyCodeAct_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null here marks the bindings as cleared.
   */
  public GetAndVerifyCodeAct target;

  /**
   * Kept separately so unbind can detach the click listener after the target's field is nulled.
   */
  public View tvTimeView;

  @UiThread
  public GetAndVerifyCodeAct_ViewBinding(GetAndVerifyCodeAct target) {
    // Uses the window's decor view as the root, so the lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetAndVerifyCodeAct_ViewBinding(final GetAndVerifyCodeAct target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
    // The description string names both the field and the click method, so a missing view gives a
    // clear error message.
    View view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'againGetCode'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.againGetCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetAndVerifyCodeAct target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.verifyCodeView = null;
    target.tvTime = null;

    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
  }
}
