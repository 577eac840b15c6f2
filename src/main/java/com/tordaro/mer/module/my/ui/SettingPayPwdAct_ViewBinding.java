/*
 * Binds SettingPayPwdAct's two input fields, its content container and its two buttons from the
 * layout. The code button is routed to clickCode and the update button to clickLogin through
 * debouncing listeners, and unbind undoes all of this. The two clickable views are kept here so
 * their listeners can be removed, and a second unbind throws IllegalStateException.
 */
package com.tordaro.mer.module.my.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class SettingPayPwdAct_ViewBinding implements Unbinder {
  public SettingPayPwdAct target;

  public View codeView;
  public View updateView;

  /**
   * Searches from the window's decor view, which requires the content view to be set first.
   */
  @UiThread
  public SettingPayPwdAct_ViewBinding(SettingPayPwdAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPayPwdAct_ViewBinding(final SettingPayPwdAct target, View source) {
    this.target = target;

    View view;
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // btn_code is looked up once, cast to TextView for the field, and also given the listener. A
    // missing id or a different view type throws, with the quoted description in the message.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'clickCode'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCode();
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'clickLogin'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", Button.class);
    updateView = view;
    // The handlers take no arguments, so the clicked view p0 is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
  }

  /**
   * Nulls target first so that any later call fails at once, then clears the five activity fields
   * and both listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingPayPwdAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etCode = null;
    target.btnCode = null;
    target.llContent = null;
    target.btnUpdate = null;

    codeView.setOnClickListener(null);
    codeView = null;
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
