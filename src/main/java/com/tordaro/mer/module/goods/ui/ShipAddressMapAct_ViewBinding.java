/*
 * Binds ShipAddressMapAct's MapView field from the layout when constructed and clears it on
 * unbind. It throws if R.id.map is missing or is not a MapView, and throws if unbind runs twice.
 */
package com.tordaro.mer.module.goods.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.tordaro.mer.R;

public class ShipAddressMapAct_ViewBinding implements Unbinder {
  public ShipAddressMapAct target;

  @UiThread
  public ShipAddressMapAct_ViewBinding(ShipAddressMapAct target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    ShipAddressMapAct target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }

  @UiThread
  public ShipAddressMapAct_ViewBinding(ShipAddressMapAct target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
  }
}
