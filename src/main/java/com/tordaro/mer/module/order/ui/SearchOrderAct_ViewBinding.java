/*
 * Connects SearchOrderAct's annotated view fields and click handlers to the views in its layout,
 * and clears them again on unbind. The constructor looks up each view by ID under the given source
 * view (by default the activity's decor view) and assigns it to the activity field with a type
 * check. For six clickable views it also attaches a debouncing listener that forwards to the
 * matching ontv_N method. Those views are kept in fields here so unbind can remove their
 * listeners; a second unbind throws IllegalStateException.
 */
package com.tordaro.mer.module.order.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;
import com.mirovio.library.widget.spinner.NiceSpinner;

/**
 * Holds the bound activity until unbind; a null target marks the bindings as cleared.
 */
public class SearchOrderAct_ViewBinding implements Unbinder {
  public SearchOrderAct target;

  /**
   * These fields keep the views that received listeners, so unbind can detach them.
   */
  public View statusView;

  public View createTimeEndView;

  public View createTimeStartView;

  public View loadAddressView;

  public View unloadAddressView;

  public View searchButtonView;

  @UiThread
  public SearchOrderAct_ViewBinding(SearchOrderAct target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOrderAct_ViewBinding(final SearchOrderAct target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error naming the field if the ID is missing or the view has another
    // type.
    target.ivStatusArrow = Utils.findRequiredViewAsType(source, R.id.iv_status_arrow, "field 'ivStatusArrow'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // Clickable views are looked up untyped first, so a single lookup serves both the typed field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.rl_status, "field 'rlStatus' and method 'ontv_1Clicked'");
    target.rlStatus = Utils.castView(view, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    statusView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open the status
    // dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_1Clicked(p0);
      }
    });
    target.etDriverName = Utils.findRequiredViewAsType(source, R.id.et_driver_name, "field 'etDriverName'", EditText.class);
    target.rlGoodsName = Utils.findRequiredViewAsType(source, R.id.rl_goods_name, "field 'rlGoodsName'", RelativeLayout.class);
    target.etOrderNo = Utils.findRequiredViewAsType(source, R.id.et_order_no, "field 'etOrderNo'", EditText.class);
    target.rlOderNo = Utils.findRequiredViewAsType(source, R.id.rl_oder_no, "field 'rlOderNo'", RelativeLayout.class);
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner, "field 'niceSpinner'", NiceSpinner.class);
    target.rlCreateName = Utils.findRequiredViewAsType(source, R.id.rl_create_name, "field 'rlCreateName'", RelativeLayout.class);
    // Tapping the end-date text calls ontv_2Clicked, which sets timeSelectTarget to "4" before
    // showing the picker.
    view = Utils.findRequiredView(source, R.id.tv_create_time_end, "field 'tvCreateTimeEnd' and method 'ontv_2Clicked'");
    target.tvCreateTimeEnd = Utils.castView(view, R.id.tv_create_time_end, "field 'tvCreateTimeEnd'", TextView.class);
    createTimeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_2Clicked(p0);
      }
    });
    target.tvCreateTimeFlag = Utils.findRequiredViewAsType(source, R.id.tv_create_time_flag, "field 'tvCreateTimeFlag'", TextView.class);
    // Tapping the start-date text calls ontv_3Clicked, which sets timeSelectTarget to "3".
    view = Utils.findRequiredView(source, R.id.tv_create_time_start, "field 'tvCreateTimeStart' and method 'ontv_3Clicked'");
    target.tvCreateTimeStart = Utils.castView(view, R.id.tv_create_time_start, "field 'tvCreateTimeStart'", TextView.class);
    createTimeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_3Clicked(p0);
      }
    });
    target.rlPublishtime = Utils.findRequiredViewAsType(source, R.id.rl_publishtime, "field 'rlPublishtime'", RelativeLayout.class);
    target.tvLoadFlag = Utils.findRequiredViewAsType(source, R.id.tv_load_flag, "field 'tvLoadFlag'", TextView.class);
    target.ivAddressArrow = Utils.findRequiredViewAsType(source, R.id.iv_address_arrow, "field 'ivAddressArrow'", ImageView.class);
    target.tvLoadAddress = Utils.findRequiredViewAsType(source, R.id.tv_load_address, "field 'tvLoadAddress'", TextView.class);
    // The load-address row starts the address chooser with request code 100.
    view = Utils.findRequiredView(source, R.id.rl_load_address, "field 'rlLoadAddress' and method 'ontv_4Clicked'");
    target.rlLoadAddress = Utils.castView(view, R.id.rl_load_address, "field 'rlLoadAddress'", RelativeLayout.class);
    loadAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_4Clicked(p0);
      }
    });
    target.tvUnloadFlag = Utils.findRequiredViewAsType(source, R.id.tv_unload_flag, "field 'tvUnloadFlag'", TextView.class);
    target.ivUnloadAddressArrow = Utils.findRequiredViewAsType(source, R.id.iv_unload_address_arrow, "field 'ivUnloadAddressArrow'", ImageView.class);
    target.tvUnloadAddress = Utils.findRequiredViewAsType(source, R.id.tv_unload_address, "field 'tvUnloadAddress'", TextView.class);
    // The unload-address row starts the address chooser with request code 101.
    view = Utils.findRequiredView(source, R.id.rl_unload_address, "field 'rlUnloadAddress' and method 'ontv_5Clicked'");
    target.rlUnloadAddress = Utils.castView(view, R.id.rl_unload_address, "field 'rlUnloadAddress'", RelativeLayout.class);
    unloadAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_5Clicked(p0);
      }
    });
    // The search button builds the param map and opens the results page.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'ontv_6Clicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_6Clicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOrderAct target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets each view field on the activity to null so it no longer points at views after unbind.
    target.ivStatusArrow = null;
    target.tvStatus = null;
    target.rlStatus = null;
    target.etDriverName = null;
    target.rlGoodsName = null;
    target.etOrderNo = null;
    target.rlOderNo = null;
    target.niceSpinner = null;
    target.rlCreateName = null;
    target.tvCreateTimeEnd = null;
    target.tvCreateTimeFlag = null;
    target.tvCreateTimeStart = null;
    target.rlPublishtime = null;
    target.tvLoadFlag = null;
    target.ivAddressArrow = null;
    target.tvLoadAddress = null;
    target.rlLoadAddress = null;
    target.tvUnloadFlag = null;
    target.ivUnloadAddressArrow = null;
    target.tvUnloadAddress = null;
    target.rlUnloadAddress = null;
    target.btnNext = null;

    // Listeners are removed through the kept references, because the matching activity fields have
    // just been set to null.
    statusView.setOnClickListener(null);
    statusView = null;
    createTimeEndView.setOnClickListener(null);
    createTimeEndView = null;
    createTimeStartView.setOnClickListener(null);
    createTimeStartView = null;
    loadAddressView.setOnClickListener(null);
    loadAddressView = null;
    unloadAddressView.setOnClickListener(null);
    unloadAddressView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
