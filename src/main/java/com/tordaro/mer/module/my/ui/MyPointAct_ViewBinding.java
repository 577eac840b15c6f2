/*
 * Connects a MyPointAct to its layout and later disconnects it. The constructor finds each
 * required view under the source view and stores it in the activity's fields. It also attaches
 * click listeners to the two rows, which call the activity's handlers. Those two row views are
 * kept here as well, so that unbind can still remove their listeners after it has cleared the
 * activity's fields. An instance can be unbound only once.
 */
package com.tordaro.mer.module.my.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class MyPointAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind, which uses a null value to detect a second
   * call.
   */
  public MyPointAct target;

  /**
   * The row views are kept here because unbind sets the activity's copies to null before it
   * removes the listeners.
   */
  public View ponitRecordView;
  public View pointDetailView;

  @UiThread
  public MyPointAct_ViewBinding(MyPointAct target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPointAct_ViewBinding(final MyPointAct target, View source) {
    this.target = target;

    View view;
    target.tvUsedPoint = Utils.findRequiredViewAsType(source, R.id.tv_used_point, "field 'tvUsedPoint'", TextView.class);
    target.tvTotalPoint = Utils.findRequiredViewAsType(source, R.id.tv_total_point, "field 'tvTotalPoint'", TextView.class);
    target.tvCoolPoint = Utils.findRequiredViewAsType(source, R.id.tv_cool_point, "field 'tvCoolPoint'", TextView.class);
    target.tvPayPoint = Utils.findRequiredViewAsType(source, R.id.tv_pay_point, "field 'tvPayPoint'", TextView.class);
    // Each row is looked up once and used both as a typed field and as a click target, so the
    // error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.rl_ponit_record, "field 'rlPonitRecord' and method 'ontv_1Clicked'");
    target.rlPonitRecord = Utils.castView(view, R.id.rl_ponit_record, "field 'rlPonitRecord'", RelativeLayout.class);
    ponitRecordView = view;
    // The debouncing listener drops rapid repeat clicks and sends the rest to the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_1Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_point_detail, "field 'rlPointDetail' and method 'ontv_2Clicked'");
    target.rlPointDetail = Utils.castView(view, R.id.rl_point_detail, "field 'rlPointDetail'", RelativeLayout.class);
    pointDetailView = view;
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
    MyPointAct target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsedPoint = null;
    target.tvTotalPoint = null;
    target.tvCoolPoint = null;
    target.tvPayPoint = null;
    target.rlPonitRecord = null;
    target.rlPointDetail = null;

    // Removes the listeners so the views no longer hold a reference to the activity through the
    // anonymous classes.
    ponitRecordView.setOnClickListener(null);
    ponitRecordView = null;
    pointDetailView.setOnClickListener(null);
    pointDetailView = null;
  }
}
