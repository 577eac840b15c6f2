/*
 * Connects UpdatePwdActivity to its layout. The constructor finds each bound view by id, writes it
 * into the activity's fields, routes clicks on btn_update to clickUpdate, and sends each toggle's
 * checked changes to its own handler. It keeps every view that carries a listener so unbind can
 * detach the listeners and null both those references and the activity's fields. Construction and
 * unbinding are marked for the UI thread, and unbind succeeds only once.
 */
package com.tordaro.mer.module.user.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the binding was already
   * released.
   */
  public UpdatePwdActivity target;

  public View viewBtnUpdate;

  public View viewPwdShowOld;

  public View viewPwdShow;

  public View viewPwdShowTwo;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
    // llContent is looked up and assigned but gets no listener, so unbind only nulls it.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'clickUpdate'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", Button.class);
    viewBtnUpdate = view;
    // The debouncing listener ignores clicks that arrive before the current one has been handled,
    // so one quick double tap triggers clickUpdate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpdate();
      }
    });
    // Handlers are matched by id: iv_pwd_show_old to showHidenPwdss, iv_pwd_show to showHidenPwd,
    // iv_pwd_show_two to showHidenPwds; swapping them would toggle the wrong field.
    view = Utils.findRequiredView(source, R.id.iv_pwd_show_old, "method 'showHidenPwdss'");
    viewPwdShowOld = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.showHidenPwdss(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pwd_show, "method 'showHidenPwd'");
    viewPwdShow = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.showHidenPwd(p0, p1);
      }
    });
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
    // The target is copied into a local and the field cleared before the teardown, so a second
    // call hits the null check and throws.
    UpdatePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;
    target.llContent = null;
    target.btnUpdate = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    viewBtnUpdate.setOnClickListener(null);
    viewBtnUpdate = null;
    ((CompoundButton) viewPwdShowOld).setOnCheckedChangeListener(null);
    viewPwdShowOld = null;
    ((CompoundButton) viewPwdShow).setOnCheckedChangeListener(null);
    viewPwdShow = null;
    ((CompoundButton) viewPwdShowTwo).setOnCheckedChangeListener(null);
    viewPwdShowTwo = null;
  }
}
