// Stand-in for the AMap search SDK (a server here): reverse geocoding from the nearest place of LocalPlaces, answered on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LocalPlaces;
import com.amap.api.services.core.PoiItem;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Answers with the area (province, city, district) of the nearest known place, and its street address when
     * that place lies within the query's radius; code 1000 = success.
     */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        double lat = query.point.getLatitude();
        double lng = query.point.getLongitude();
        PoiItem p = LocalPlaces.nearest(lat, lng);
        String city = p.getCityName().equals(p.getProvinceName()) ? "" : p.getCityName();
        String street = LocalPlaces.distance(p, lat, lng) <= query.radius ? p.getSnippet() : "";
        final RegeocodeResult result = new RegeocodeResult(
                new RegeocodeAddress(p.getProvinceName() + city + p.getAdName() + street, p.getCityName()));
        handler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, 1000);
            }
        });
    }
}
