// Stand-in for the AMap 3D map SDK (a renderer here): screen point <-> lat/lng (Web Mercator, 256 px tiles) for a camera.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public class Projection {
    private final int width;
    private final int height;
    private final LatLng target;
    private final double worldSize;

    Projection(int width, int height, LatLng target, float zoom) {
        this.width = width;
        this.height = height;
        this.target = target;
        this.worldSize = 256 * Math.pow(2, zoom);
    }

    public Point toScreenLocation(LatLng latLng) {
        double x = (mercatorX(latLng.longitude) - mercatorX(target.longitude)) * worldSize + width / 2.0;
        double y = (mercatorY(latLng.latitude) - mercatorY(target.latitude)) * worldSize + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double fx = mercatorX(target.longitude) + (point.x - width / 2.0) / worldSize;
        double fy = mercatorY(target.latitude) + (point.y - height / 2.0) / worldSize;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * fy))));
        return new LatLng(lat, fx * 360 - 180);
    }

    /** Fraction of the world's width, 0 at 180°W. */
    static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Fraction of the world's height, 0 at the top (about 85°N). */
    static double mercatorY(double latitude) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }
}
