/*
 * Wires SettingPayPwdInputAct's views to its fields, routes cancel taps to onViewClicked, and
 * undoes that wiring in unbind. The one-argument constructor binds against the activity's decor
 * view. unbind nulls every bound field and the click listener, and it can run only once.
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
import com.tordaro.mer.widget.board.Keyboard;
import com.tordaro.mer.widget.board.PayEditText;

public class SettingPayPwdInputAct_ViewBinding implements Unbinder {
  public SettingPayPwdInputAct target;

  public View tvCancelView;

  @UiThread
  public SettingPayPwdInputAct_ViewBinding(SettingPayPwdInputAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPayPwdInputAct_ViewBinding(final SettingPayPwdInputAct target, View source) {
    this.target = target;

    View view;
    // The cancel view is kept in tvCancelView so unbind can still remove its listener after the
    // field is cleared.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener suppresses repeat taps that arrive before it resets, so a double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.PayEditText_pay = Utils.findRequiredViewAsType(source, R.id.payEditText_pay, "field 'PayEditText_pay'", PayEditText.class);
    target.keyboardView_pay = Utils.findRequiredViewAsType(source, R.id.keyboardView_pay, "field 'keyboardView_pay'", Keyboard.class);
    target.tv_input_title = Utils.findRequiredViewAsType(source, R.id.tv_input_title, "field 'tv_input_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPayPwdInputAct target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.PayEditText_pay = null;
    target.keyboardView_pay = null;
    target.tv_input_title = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
