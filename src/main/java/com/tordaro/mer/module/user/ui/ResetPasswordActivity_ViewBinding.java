/*
 * Connects ResetPasswordActivity to its layout. The constructor looks up each bound view by id and
 * stores it in the activity's fields. It routes button clicks to clickCode and clickLogin and the
 * toggle's checked changes to showHidenPwds. The views that carry listeners are kept here so
 * unbind can detach those listeners and clear every reference; both construction and unbinding are
 * marked for the UI thread.
 */
package com.tordaro.mer.module.user.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  public ResetPasswordActivity target;

  public View viewBtnCode;

  public View viewBtnUpdate;

  public View viewPwdShowTwo;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // When an id is missing, findRequiredView fails with an exception naming the quoted field or
    // method, so a layout that drops one of these ids breaks at bind time instead of later with a
    // null field.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'clickCode'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    viewBtnCode = view;
    // DebouncingOnClickListener ignores clicks that arrive before the current one has been
    // handled, so a quick double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCode();
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'clickLogin'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", Button.class);
    viewBtnUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
    // The toggle is held only as a View and cast to CompoundButton to attach its listener; the
    // cast fails if that id belongs to any other widget type.
    view = Utils.findRequiredView(source, R.id.iv_pwd_show_two, "method 'showHidenPwds'");
    viewPwdShowTwo = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.showHidenPwds(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etCode = null;
    target.btnCode = null;
    target.etPwd = null;
    target.btnUpdate = null;

    viewBtnCode.setOnClickListener(null);
    viewBtnCode = null;
    viewBtnUpdate.setOnClickListener(null);
    viewBtnUpdate = null;
    ((CompoundButton) viewPwdShowTwo).setOnCheckedChangeListener(null);
    viewPwdShowTwo = null;
  }
}
