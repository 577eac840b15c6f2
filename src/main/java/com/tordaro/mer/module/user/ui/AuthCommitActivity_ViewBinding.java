/*
 * Connects AuthCommitActivity's fields to views under a given root and routes their clicks. The
 * two invoice views go to ontv_1Clicked and ontv_2Clicked, the two permit views go to
 * ontv_3Clicked and ontv_4Clicked, and the next button goes to ontv_5Clicked. Each clickable view
 * is also kept in its own field so unbind can remove its listener, and unbind can run only once.
 */
package com.tordaro.mer.module.user.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class AuthCommitActivity_ViewBinding implements Unbinder {
  public AuthCommitActivity target;

  public View viewIvKp;

  public View viewLlKp;

  public View viewIvXk;

  public View viewLlXk;

  public View viewBtnNext;

  @UiThread
  public AuthCommitActivity_ViewBinding(AuthCommitActivity target) {
    // Uses the window's decor view as the root, so the lookups need the activity's content view to
    // be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthCommitActivity_ViewBinding(final AuthCommitActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field and method names if the id is absent or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_kp, "field 'iv_kp' and method 'ontv_1Clicked'");
    target.iv_kp = Utils.castView(view, R.id.iv_kp, "field 'iv_kp'", ImageView.class);
    viewIvKp = view;
    // Debouncing filters rapid repeat taps, so one burst of taps cannot open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontv_1Clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kp, "field 'll_kp' and method 'ontv_2Clicked'");
    target.ll_kp = Utils.castView(view, R.id.ll_kp, "field 'll_kp'", LinearLayout.class);
    viewLlKp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontv_2Clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xk, "field 'iv_xk' and method 'ontv_3Clicked'");
    target.iv_xk = Utils.castView(view, R.id.iv_xk, "field 'iv_xk'", ImageView.class);
    viewIvXk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontv_3Clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xk, "field 'll_xk' and method 'ontv_4Clicked'");
    target.ll_xk = Utils.castView(view, R.id.ll_xk, "field 'll_xk'", LinearLayout.class);
    viewLlXk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontv_4Clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'ontv_5Clicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontv_5Clicked(v);
      }
    });
    // The text field has no click handler, so no view reference is kept for it.
    target.et_company = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'et_company'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthCommitActivity target = this.target;
    // Calling unbind a second time throws rather than touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_kp = null;
    target.ll_kp = null;
    target.iv_xk = null;
    target.ll_xk = null;
    target.btnNext = null;
    target.et_company = null;

    // Listeners are removed through the kept view references because the target's fields were
    // already nulled above.
    viewIvKp.setOnClickListener(null);
    viewIvKp = null;
    viewLlKp.setOnClickListener(null);
    viewLlKp = null;
    viewIvXk.setOnClickListener(null);
    viewIvXk = null;
    viewLlXk.setOnClickListener(null);
    viewLlXk = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
