// Stand-in for the AMap 3D map SDK (a renderer here): the source the map's my-location layer asks for positions.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    /** Called by the map when its my-location layer starts: send positions to the listener. */
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
