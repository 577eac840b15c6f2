// Stand-in for the AMap 3D map SDK (a renderer here): the map a MapView draws: camera, markers, listeners, my-location layer.
package com.amap.api.maps;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private LatLng target = new LatLng(39.90923, 116.397428);   // 天安门, where the real map opens too
    private float zoom = 10;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapLoadedListener mapLoadedListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean locationActive;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private LatLng myLocation;

    private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            myLocation = new LatLng(location.getLatitude(), location.getLongitude());
            view.invalidate();
        }
    };

    AMap(MapView view) {
        this.view = view;
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
        updateLocationLayer();
    }

    /** true: the my-location layer asks the LocationSource for positions (activate) and shows them. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateLocationLayer();
    }

    /**
     * The type is stored but nothing reads it, so the dot never moves the camera; in the real SDK
     * the follow and rotate types keep the map on the position.
     */
    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public Projection getProjection() {
        return new Projection(view.getWidth(), view.getHeight(), target, zoom);
    }

    /** Moves the camera; the camera change listener hears of it on the main thread, as after a real frame. */
    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = Math.max(3, Math.min(20, update.zoom));
        }
        view.invalidate();
        final CameraPosition position = getCameraPosition();
        handler.post(() -> {
            OnCameraChangeListener listener = cameraChangeListener;
            if (listener != null) {
                listener.onCameraChange(position);
                listener.onCameraChangeFinish(position);
            }
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, view);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** Adds the markers; moveToCenter: the camera then centres on them at the closest zoom that shows them all. */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (MarkerOptions o : options) {
            Marker marker = addMarker(o);
            added.add(marker);
            LatLng p = marker.getPosition();
            if (p != null) {
                minLat = Math.min(minLat, p.latitude);
                maxLat = Math.max(maxLat, p.latitude);
                minLng = Math.min(minLng, p.longitude);
                maxLng = Math.max(maxLng, p.longitude);
            }
        }
        if (moveToCenter && minLat <= maxLat) {
            LatLng center = new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2);
            float z = zoom;
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                for (z = 20; z > 3; z--) {
                    Projection p = new Projection(view.getWidth(), view.getHeight(), center, z);
                    Point a = p.toScreenLocation(new LatLng(maxLat, minLng));
                    Point b = p.toScreenLocation(new LatLng(minLat, maxLng));
                    if (b.x - a.x <= view.getWidth() * 0.9 && b.y - a.y <= view.getHeight() * 0.9) {
                        break;
                    }
                }
            }
            moveCamera(CameraUpdateFactory.newLatLngZoom(center, z));
        }
        return added;
    }

    private void updateLocationLayer() {
        if (myLocationEnabled && locationSource != null && !locationActive) {
            locationActive = true;
            // the real layer starts once the map is up: after the caller has finished setting up
            handler.post(() -> {
                if (locationActive && locationSource != null) {
                    locationSource.activate(myLocationListener);
                }
            });
        } else if (!myLocationEnabled && locationActive) {
            locationActive = false;
            locationSource.deactivate();
        }
    }

    void mapLoaded() {
        if (mapLoadedListener != null) {
            mapLoadedListener.onMapLoaded();
        }
    }

    void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (locationActive && locationSource != null) {
            locationSource.deactivate();
        }
        locationActive = false;
        markers.clear();
    }

    /**
     * Draws only the markers, the my-location dot and hints of the controls; the real map also
     * draws its base map tiles, which this stub lacks.
     */
    void draw(Canvas canvas, Paint paint) {
        List<Marker> sorted = new ArrayList<>(markers);
        sorted.sort((a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        for (Marker marker : sorted) {
            marker.draw(canvas, paint);
        }
        float density = view.getResources().getDisplayMetrics().density;
        if (myLocation != null) {
            Point p = getProjection().toScreenLocation(myLocation);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(p.x, p.y, 8 * density, paint);
            paint.setColor(0xFF1E88E5);
            canvas.drawCircle(p.x, p.y, 6 * density, paint);
        }
        // controls: zoom "+ -" bottom right, my-location button bottom left
        paint.setColor(0xFF555555);
        paint.setTextSize(20 * density);
        if (uiSettings.zoomControlsEnabled) {
            canvas.drawText("+  -", view.getWidth() - 56 * density, view.getHeight() - 16 * density, paint);
        }
        if (uiSettings.myLocationButtonEnabled) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(28 * density, view.getHeight() - 28 * density, 12 * density, paint);
        }
    }
}
