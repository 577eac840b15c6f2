// Stand-in for the AMap 3D map SDK (a renderer here): a camera change (new centre and/or zoom level).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;   // null: keep the centre
    final float zoom;      // NaN: keep the zoom level

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
