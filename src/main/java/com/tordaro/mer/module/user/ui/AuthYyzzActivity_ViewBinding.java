/*
 * Connects AuthYyzzActivity's views and click handlers. The constructor finds each required view
 * under the source view, stores it in the activity's fields, and attaches debouncing listeners
 * that forward clicks to ontv_1Clicked, ontv_2Clicked and ontv_3Clicked. unbind undoes all of this
 * and may run only once.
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

public class AuthYyzzActivity_ViewBinding implements Unbinder {
  public AuthYyzzActivity target;

  public View ivZmView;

  public View llZmView;

  public View btnNextView;

  @UiThread
  public AuthYyzzActivity_ViewBinding(AuthYyzzActivity target) {
    // With no source given, the activity window's decor view is used as the root for lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthYyzzActivity_ViewBinding(final AuthYyzzActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the view is missing or of the wrong type; the text names the
    // field in that message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_zm, "field 'ivZm' and method 'ontv_2Clicked'");
    target.ivZm = Utils.castView(view, R.id.iv_zm, "field 'ivZm'", ImageView.class);
    // The view is kept so unbind can remove its listener later.
    ivZmView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps does not open the
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_2Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zm, "field 'llZm' and method 'ontv_1Clicked'");
    target.llZm = Utils.castView(view, R.id.ll_zm, "field 'llZm'", LinearLayout.class);
    llZmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_1Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'ontv_3Clicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_3Clicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthYyzzActivity target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of touching
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.ivZm = null;
    target.llZm = null;
    target.btnNext = null;

    // Removing the listeners stops the views from holding references back to the activity.
    ivZmView.setOnClickListener(null);
    ivZmView = null;
    llZmView.setOnClickListener(null);
    llZmView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
