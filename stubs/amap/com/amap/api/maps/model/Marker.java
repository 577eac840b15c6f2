// Stand-in for the AMap 3D map SDK (a renderer here): a marker on a MapView, drawn by it, movable and animatable.
package com.amap.api.maps.model;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

public final class Marker {
    private final MarkerOptions options;
    private final MapView mapView;
    private LatLng position;
    private Point pixels;       // set: the marker stays at this screen point whatever the camera does
    private LatLng animated;    // set while an animation runs on a marker fixed to the screen
    private float zIndex;
    private Animation animation;

    public Marker(MarkerOptions options, MapView mapView) {
        this.options = options;
        this.mapView = mapView;
        this.position = options.position;
    }

    public LatLng getPosition() {
        if (pixels != null) {
            return mapView.getMap().getProjection().fromScreenLocation(pixels);
        }
        return position;
    }

    public void setPositionByPixels(int x, int y) {
        pixels = new Point(x, y);
        mapView.invalidate();
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        mapView.invalidate();
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Moves the marker from where it is towards the TranslateAnimation's target along the animation's timing. */
    public boolean startAnimation() {
        if (!(animation instanceof TranslateAnimation) || getPosition() == null) {
            return false;
        }
        final LatLng from = getPosition();
        final LatLng to = ((TranslateAnimation) animation).target;
        animation.animator.removeAllUpdateListeners();
        animation.animator.removeAllListeners();
        animation.animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            LatLng p = new LatLng(from.latitude + (to.latitude - from.latitude) * f,
                    from.longitude + (to.longitude - from.longitude) * f, false);
            if (pixels != null) {
                animated = p;
            } else {
                position = p;
            }
            mapView.invalidate();
        });
        animation.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                animated = null;
                mapView.invalidate();
            }
        });
        animation.animator.start();
        return true;
    }

    /** Draws the icon (or a plain red dot when it has none) with its anchor on the marker's screen point. */
    public void draw(Canvas canvas, Paint paint) {
        Point p;
        if (!options.visible) {
            return;
        } else if (animated != null) {
            p = mapView.getMap().getProjection().toScreenLocation(animated);
        } else if (pixels != null) {
            p = pixels;
        } else if (position != null) {
            p = mapView.getMap().getProjection().toScreenLocation(position);
        } else {
            return;
        }
        Bitmap icon = options.icon == null ? null : options.icon.getBitmap(mapView.getContext());
        if (icon != null) {
            canvas.drawBitmap(icon, p.x - options.anchorU * icon.getWidth(), p.y - options.anchorV * icon.getHeight(), paint);
        } else {
            float r = 10 * mapView.getResources().getDisplayMetrics().density;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFE53935);
            canvas.drawCircle(p.x + (1 - 2 * options.anchorU) * r, p.y + (1 - 2 * options.anchorV) * r, r, paint);
        }
    }
}
