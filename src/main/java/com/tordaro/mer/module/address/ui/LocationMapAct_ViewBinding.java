/*
 * ButterKnife binding that finds the R.id.map view under the window or a given root, type-checks
 * it as MapView, and assigns it to LocationMapAct.mapView; unbind() clears that field.
 */
package com.tordaro.mer.module.address.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.tordaro.mer.R;

public class LocationMapAct_ViewBinding implements Unbinder {
  public LocationMapAct target;

  @UiThread
  public LocationMapAct_ViewBinding(LocationMapAct target) {
    // Searches the whole window decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationMapAct_ViewBinding(LocationMapAct target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationMapAct target = this.target;
    // A second unbind() throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
