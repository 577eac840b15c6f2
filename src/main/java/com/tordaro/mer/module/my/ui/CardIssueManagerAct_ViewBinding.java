/*
 * Extends the base list bindings by finding btn_add and routing its clicks to target.add(). unbind
 * clears the listener and the target, then unbinds the base. A second call to unbind throws.
 */
package com.tordaro.mer.module.my.ui;

import androidx.annotation.UiThread;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseListActivity_ViewBinding;

public class CardIssueManagerAct_ViewBinding extends BaseListActivity_ViewBinding {
  public CardIssueManagerAct target;

  public View viewBtnAdd;

  @UiThread
  public CardIssueManagerAct_ViewBinding(CardIssueManagerAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardIssueManagerAct_ViewBinding(final CardIssueManagerAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'add'");
    viewBtnAdd = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks opens the add screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;

    super.unbind();
  }
}
