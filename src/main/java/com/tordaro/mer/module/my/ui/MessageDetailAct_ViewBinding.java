/*
 * Connects MessageDetailAct's annotated fields to its layout. The constructor finds each view
 * under a root view, which defaults to the window's decor view, assigns it into the activity and
 * wires the imgv_right click to delete(). unbind reverses all of this. Each description string
 * passed to Utils appears in the error raised when a required view is missing or has the wrong
 * type.
 */
package com.tordaro.mer.module.my.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class MessageDetailAct_ViewBinding implements Unbinder {
  private MessageDetailAct target;

  private View imgvRightView;

  @UiThread
  public MessageDetailAct_ViewBinding(MessageDetailAct target) {
    // Searches the decor view, so the activity's content must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailAct_ViewBinding(final MessageDetailAct target, View source) {
    this.target = target;

    View view;
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The imgv_right view is also kept in imgvRightView because unbind must clear the listener
    // attached to it.
    view = Utils.findRequiredView(source, R.id.imgv_right, "field 'imgvRight' and method 'delete'");
    target.imgvRight = Utils.castView(view, R.id.imgv_right, "field 'imgvRight'", ImageView.class);
    imgvRightView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailAct target = this.target;
    // unbind works once; a second call throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.toolbarTitle = null;
    target.tvRight = null;
    target.imgvRight = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;

    // Removing the listener drops its reference to the activity.
    imgvRightView.setOnClickListener(null);
    imgvRightView = null;
  }
}
