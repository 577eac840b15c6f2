/*
 * Binds SignMonthCodeAct's views: the constructor resolves each required id under a root view,
 * stores it in the matching activity field, and attaches debounced listeners that call clickCode
 * and clickLogin. unbind reverses this by nulling the activity's view fields and then detaching
 * both listeners. unbind may run only once per binding, because the first call clears target and a
 * second call throws.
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
import com.tordaro.mer.widget.board.Keyboard;
import com.tordaro.mer.widget.board.PayEditText;

public class SignMonthCodeAct_ViewBinding implements Unbinder {
  public SignMonthCodeAct target;

  /**
   * Kept so unbind can detach the listener from the btn_code view after the activity's typed
   * btnCode field has already been nulled.
   */
  public View viewBtnCode;

  public View viewBtnUpdate;

  @UiThread
  public SignMonthCodeAct_ViewBinding(SignMonthCodeAct target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // activity; the content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignMonthCodeAct_ViewBinding(final SignMonthCodeAct target, View source) {
    this.target = target;

    View view;
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // Looked up once as a plain View so the same instance serves both the typed field (through
    // castView) and the listener; the description names both uses for the error raised if the id
    // is absent.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'clickCode'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    viewBtnCode = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the first one has been
    // handled, so a fast double tap calls clickCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCode();
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'clickLogin'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", Button.class);
    viewBtnUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLogin();
      }
    });
    target.sign_payEditText_pay = Utils.findRequiredViewAsType(source, R.id.sign_payEditText_pay, "field 'sign_payEditText_pay'", PayEditText.class);
    target.sign_keyboardView_pay = Utils.findRequiredViewAsType(source, R.id.sign_keyboardView_pay, "field 'sign_keyboardView_pay'", Keyboard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignMonthCodeAct target = this.target;
    // Guards against a double unbind: the first call clears target, so a second call stops here
    // instead of working on already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etCode = null;
    target.btnCode = null;
    target.llContent = null;
    target.btnUpdate = null;
    target.sign_payEditText_pay = null;
    target.sign_keyboardView_pay = null;

    // The anonymous listeners hold the final target parameter, so they are detached explicitly;
    // nulling the activity fields above does not remove them.
    viewBtnCode.setOnClickListener(null);
    viewBtnCode = null;
    viewBtnUpdate.setOnClickListener(null);
    viewBtnUpdate = null;
  }
}
