/*
 * Connects StaticFragment to its layout. The constructor finds each required view by id in the
 * given root, stores it in the fragment's fields, and attaches debounced click listeners that call
 * the fragment's handlers. unbind undoes this: it nulls those fields, detaches every listener it
 * attached, and drops its own references. unbind may run only once per binding; a second call
 * throws IllegalStateException.
 */
package com.tordaro.mer.module.receivingorder.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

/**
 * One instance binds one fragment to one inflated view tree.
 */
public class StaticFragment_ViewBinding implements Unbinder {
  /**
   * Set to null when unbinding; this is the flag that marks the bindings as cleared.
   */
  public StaticFragment target;

  /**
   * Views with click listeners are kept here so unbind can detach those listeners later.
   */
  public View paramView;

  public View sfView;

  public View ssView;

  public View qsView;

  public View payView;

  public View xlView;

  /**
   * Each lookup fails if its id is missing from source. The quoted text names the field or method
   * in that failure.
   */
  @UiThread
  public StaticFragment_ViewBinding(final StaticFragment target, View source) {
    this.target = target;

    // One temporary reused for every view that also needs a click listener.
    View view;
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgvRight = Utils.findRequiredViewAsType(source, R.id.imgv_right, "field 'imgvRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // tv_param is both a field and a click target, so it is found once, cast, stored in paramView,
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_param, "field 'tvParam' and method 'ontv_4Clicked'");
    target.tvParam = Utils.castView(view, R.id.tv_param, "field 'tvParam'", TextView.class);
    paramView = view;
    // Debounced listener, so rapid repeated taps do not each reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_4Clicked(p0);
      }
    });
    target.llParam = Utils.findRequiredViewAsType(source, R.id.ll_param, "field 'llParam'", LinearLayout.class);
    target.tvSfCount = Utils.findRequiredViewAsType(source, R.id.tv_sf_count, "field 'tvSfCount'", TextView.class);
    target.tvSfCountUnit = Utils.findRequiredViewAsType(source, R.id.tv_sf_count_unit, "field 'tvSfCountUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sf, "field 'rlSf' and method 'ontv_1Clicked'");
    target.rlSf = Utils.castView(view, R.id.rl_sf, "field 'rlSf'", RelativeLayout.class);
    sfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_1Clicked(p0);
      }
    });
    target.tvSsCount = Utils.findRequiredViewAsType(source, R.id.tv_ss_count, "field 'tvSsCount'", TextView.class);
    target.tvSsCountUnit = Utils.findRequiredViewAsType(source, R.id.tv_ss_count_unit, "field 'tvSsCountUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ss, "field 'rlSs' and method 'ontv_2Clicked'");
    target.rlSs = Utils.castView(view, R.id.rl_ss, "field 'rlSs'", RelativeLayout.class);
    ssView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_2Clicked(p0);
      }
    });
    target.tvQsCount = Utils.findRequiredViewAsType(source, R.id.tv_qs_count, "field 'tvQsCount'", TextView.class);
    target.tvQsCountUnit = Utils.findRequiredViewAsType(source, R.id.tv_qs_count_unit, "field 'tvQsCountUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_qs, "field 'rlQs' and method 'ontv_3Clicked'");
    target.rlQs = Utils.castView(view, R.id.rl_qs, "field 'rlQs'", RelativeLayout.class);
    qsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_3Clicked(p0);
      }
    });
    target.tvPayCount = Utils.findRequiredViewAsType(source, R.id.tv_pay_count, "field 'tvPayCount'", TextView.class);
    target.tvPayCountUnit = Utils.findRequiredViewAsType(source, R.id.tv_pay_count_unit, "field 'tvPayCountUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay, "field 'rlPay' and method 'ontv_9Clicked'");
    target.rlPay = Utils.castView(view, R.id.rl_pay, "field 'rlPay'", RelativeLayout.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_9Clicked(p0);
      }
    });
    // iv_xl has no matching fragment field; it is bound only to forward clicks to ontv_5Clicked.
    view = Utils.findRequiredView(source, R.id.iv_xl, "method 'ontv_5Clicked'");
    xlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_5Clicked(p0);
      }
    });
  }

  /**
   * Must run on a live binding; the fragment's view fields are null afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    StaticFragment target = this.target;
    // A second unbind call reaches this branch because target was already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any later call fail the check above.
    this.target = null;

    target.tvLeft = null;
    target.toolbarTitle = null;
    target.tvRight = null;
    target.imgvRight = null;
    target.toolbar = null;
    target.tvParam = null;
    target.llParam = null;
    target.tvSfCount = null;
    target.tvSfCountUnit = null;
    target.rlSf = null;
    target.tvSsCount = null;
    target.tvSsCountUnit = null;
    target.rlSs = null;
    target.tvQsCount = null;
    target.tvQsCountUnit = null;
    target.rlQs = null;
    target.tvPayCount = null;
    target.tvPayCountUnit = null;
    target.rlPay = null;

    // The listeners capture the fragment, so they are removed to keep the views from holding it
    // after unbinding.
    paramView.setOnClickListener(null);
    paramView = null;
    sfView.setOnClickListener(null);
    sfView = null;
    ssView.setOnClickListener(null);
    ssView = null;
    qsView.setOnClickListener(null);
    qsView = null;
    payView.setOnClickListener(null);
    payView = null;
    xlView.setOnClickListener(null);
    xlView = null;
  }
}
