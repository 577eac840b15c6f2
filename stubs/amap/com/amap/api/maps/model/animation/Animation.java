// Stand-in for the AMap 3D map SDK (a renderer here): a marker animation's timing (duration, interpolator).
package com.amap.api.maps.model.animation;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

public abstract class Animation {
    /** Runs 0..1 through the interpolator over the duration; the marker moves along it. */
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }
}
