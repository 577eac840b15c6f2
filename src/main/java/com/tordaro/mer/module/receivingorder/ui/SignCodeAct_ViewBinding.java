/*
 * Wires SignCodeAct's five required views into its fields and routes clicks on btn_code to
 * clickCode and clicks on btn_update to clickLogin. The two clickable views are kept so that
 * unbind() can detach their listeners. unbind() also nulls every field and the target, and it
 * throws if called twice.
 */
package com.tordaro.mer.module.receivingorder.ui;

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

public class SignCodeAct_ViewBinding implements Unbinder {
  public SignCodeAct target;

  public View btnCodeView;

  public View btnUpdateView;

  @UiThread
  public SignCodeAct_ViewBinding(SignCodeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignCodeAct_ViewBinding(final SignCodeAct target, View source) {
    this.target = target;

    View view;
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // btn_code is fetched as a plain View first, so the same reference can carry the click
    // listener and be kept in btnCodeView. It is then cast to TextView for the field, and a view
    // of the wrong type fails at that cast.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'clickCode'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    btnCodeView = view;
    // DebouncingOnClickListener ignores repeat taps that come too close together before it calls
    // clickCode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCode();
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'clickLogin'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", Button.class);
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignCodeAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etCode = null;
    target.btnCode = null;
    target.llContent = null;
    target.btnUpdate = null;

    // Listeners are detached before the references are dropped, so these views no longer call into
    // the released activity.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
