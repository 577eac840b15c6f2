/*
 * Binds SuccessActivity's toolbar views, tip texts and completion button to its fields, and routes
 * button taps to onComplete. unbind clears each field and the button listener, and it refuses a
 * second call.
 */
package com.tordaro.mer.module.my.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class SuccessActivity_ViewBinding implements Unbinder {
  public SuccessActivity target;

  public View btnCopleteView;

  @UiThread
  public SuccessActivity_ViewBinding(SuccessActivity target) {
    // Uses the activity window's decor view as the root, so every ID must exist in the activity's
    // own layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessActivity_ViewBinding(final SuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or has another type, and the message
    // names the field. A layout change therefore fails here at bind time.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgvRight = Utils.findRequiredViewAsType(source, R.id.imgv_right, "field 'imgvRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tvTipTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The button is looked up once and used for both the field and the listener. btnCopleteView
    // keeps it so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_coplete, "field 'btnCoplete' and method 'onComplete'");
    target.btnCoplete = Utils.castView(view, R.id.btn_coplete, "field 'btnCoplete'", Button.class);
    btnCopleteView = view;
    // Debounced, so rapid repeat taps do not call onComplete, and thus start activities, more than
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onComplete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.tvLeft = null;
    target.toolbarTitle = null;
    target.tvRight = null;
    target.imgvRight = null;
    target.toolbar = null;
    target.tvTipTitle = null;
    target.tvTip = null;
    target.btnCoplete = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    btnCopleteView.setOnClickListener(null);
    btnCopleteView = null;
  }
}
