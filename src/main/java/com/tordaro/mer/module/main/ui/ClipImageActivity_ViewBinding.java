/*
 * Connects ClipImageActivity's cancel and OK views to its click handlers and removes those
 * listeners on unbind. The one-argument constructor searches the window's decor view, so it has to
 * run after the activity's content view is set.
 */
package com.tordaro.mer.module.main.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class ClipImageActivity_ViewBinding implements Unbinder {
  public ClipImageActivity target;

  public View cancelView;

  public View okView;

  @UiThread
  public ClipImageActivity_ViewBinding(ClipImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClipImageActivity_ViewBinding(final ClipImageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the text names the handler in that error
    // message.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'ontv_1Clicked'");
    cancelView = view;
    // The debouncing listener drops a repeat click that arrives right after the first, so a quick
    // double tap on OK does not save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_1Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'ontv_2Clicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_2Clicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once; the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
