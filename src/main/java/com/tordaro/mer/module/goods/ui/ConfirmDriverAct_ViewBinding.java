/*
 * Connects the btn_confirm view of a ConfirmDriverAct to its btnConfirm method through a
 * debouncing click listener, after the base binding has run. unbind removes that listener and
 * drops the references before the base unbind runs, and a second unbind throws
 * IllegalStateException.
 */
package com.tordaro.mer.module.goods.ui;

import androidx.annotation.UiThread;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseListActivity_ViewBinding;

public class ConfirmDriverAct_ViewBinding extends BaseListActivity_ViewBinding {
  public ConfirmDriverAct target;

  public View viewBtnConfirm;

  @UiThread
  public ConfirmDriverAct_ViewBinding(ConfirmDriverAct target) {
    // Given only the activity, its window decor view becomes the root for view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmDriverAct_ViewBinding(final ConfirmDriverAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if btn_confirm is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btnConfirm'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;

    super.unbind();
  }
}
