/*
 * Connects OrderStatusDialog to its inflated layout. For each of the six TextView ids, the
 * constructor looks up the view, stores it in the dialog's field, keeps it in its own slot and
 * attaches a debounced click listener that forwards to the matching handler. unbind reverses all
 * of this by nulling the dialog's fields and detaching each listener, and it works only once per
 * binding. The source view tree must contain every id, or the lookup fails.
 */
package com.tordaro.mer.module.order.other;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class OrderStatusDialog_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind, where it also serves as the flag showing the
   * binding was already cleared.
   */
  public OrderStatusDialog target;

  /**
   * view1 to view6 keep each clickable view so unbind can still detach its listener after the
   * dialog's fields are nulled.
   */
  public View view1;

  public View view2;

  public View view3;

  public View view4;

  public View view5;

  public View view6;

  @UiThread
  public OrderStatusDialog_ViewBinding(final OrderStatusDialog target, View source) {
    this.target = target;

    View view;
    // The description names the field and method, so a missing tv_all yields an error pointing at
    // what needed it.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'ontv_1Clicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view1 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one quick burst of taps posts one
    // event and dismisses once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ontv_1Clicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dzh, "field 'tvDzh' and method 'ontv_2Clicked'");
    target.tvDzh = Utils.castView(view, R.id.tv_dzh, "field 'tvDzh'", TextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ontv_2Clicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ysz, "field 'tvYsz' and method 'ontv_3Clicked'");
    target.tvYsz = Utils.castView(view, R.id.tv_ysz, "field 'tvYsz'", TextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ontv_3Clicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dqs, "field 'tvDqs' and method 'ontv_4Clicked'");
    target.tvDqs = Utils.castView(view, R.id.tv_dqs, "field 'tvDqs'", TextView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ontv_4Clicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lsyd, "field 'tvLsyd' and method 'ontv_5Clicked'");
    target.tvLsyd = Utils.castView(view, R.id.tv_lsyd, "field 'tvLsyd'", TextView.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ontv_5Clicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dqr, "field 'tvDqr' and method 'ontv_6Clicked'");
    target.tvDqr = Utils.castView(view, R.id.tv_dqr, "field 'tvDqr'", TextView.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ontv_6Clicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatusDialog target = this.target;
    // A second unbind finds target null and throws here, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvAll = null;
    target.tvDzh = null;
    target.tvYsz = null;
    target.tvDqs = null;
    target.tvLsyd = null;
    target.tvDqr = null;
    // Removing each listener drops the anonymous class that captured the dialog, so the views no
    // longer keep the dialog reachable.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
  }
}
