/*
 * Looks up the two required views of ReceiveMainActivity, the BottomBar under entrance_bar and the
 * FrameLayout under main_container, and stores them in the activity's fields. unbind() nulls both
 * fields and the target, so a second unbind throws.
 */
package com.tordaro.mer.module.receivingorder.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordaro.mer.R;
import com.tordaro.mer.widget.bottombar.BottomBar;

public class ReceiveMainActivity_ViewBinding implements Unbinder {
  public ReceiveMainActivity target;

  @UiThread
  public ReceiveMainActivity_ViewBinding(ReceiveMainActivity target) {
    // With no source view given, lookup starts at the window's decor view, so the activity's
    // content must already be in place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveMainActivity_ViewBinding(ReceiveMainActivity target, View source) {
    this.target = target;

    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.entrance_bar, "field 'mBottomBar'", BottomBar.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomBar = null;
    target.mFrameLayout = null;
  }
}
