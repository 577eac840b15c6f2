/*
 * Assigns WaybillTrackFragment2's mapView field from the view tree and clears it again on unbind;
 * each binding instance can be unbound only once.
 */
package com.tordaro.mer.module.order.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class WaybillTrackFragment2_ViewBinding implements Unbinder {
  public WaybillTrackFragment2 target;

  @UiThread
  public WaybillTrackFragment2_ViewBinding(WaybillTrackFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or is not a WebView, so a wrong
    // layout fails here rather than later.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaybillTrackFragment2 target = this.target;
    // target is nulled before the field is cleared, so a second unbind call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
