/*
 * Wires SelectDriverAct's views on top of the base list bindings. It finds the confirm button, the
 * right search text and the left back text in the given root, and stores the button in btnConfirm.
 * It also attaches debouncing click listeners that call btnConfirm(), clickSearch() and back().
 * unbind clears the field and the listeners before delegating to the base class, and it throws if
 * called twice.
 */
package com.tordaro.mer.module.goods.ui;

import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseListActivity_ViewBinding;

public class SelectDriverAct_ViewBinding extends BaseListActivity_ViewBinding {
  public SelectDriverAct target5;

  public View confirmButtonView;

  public View searchView;

  public View backView;

  @UiThread
  public SelectDriverAct_ViewBinding(SelectDriverAct target) {
    // The one-argument form binds against the window's decor view, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    SelectDriverAct target = this.target5;
    // A null target5 means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target5 = null;

    target.btnConfirm = null;

    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Base bindings are cleared last, after this class has dropped its own references.
    super.unbind();
  }

  @UiThread
  public SelectDriverAct_ViewBinding(SelectDriverAct target, View source) {
    super(target, source);

    this.target5 = target;

    View view;
    // findRequiredView throws, using the given description, if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'btnConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'clickSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'back'");
    backView = view;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }
}
