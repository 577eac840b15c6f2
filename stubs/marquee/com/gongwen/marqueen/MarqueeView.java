// Stand-in for the marquee library (com.gongwen.marqueen): shows its factory's views one by one, sliding the next one
// up every 3 s while flipping (startFlipping/stopFlipping).
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewAnimator;

public class MarqueeView<T extends View, E> extends ViewAnimator {
    private static final int INTERVAL = 3000;
    private MarqueeFactory<T, E> factory;
    private boolean flipping;

    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, INTERVAL);
        }
    };

    public MarqueeView(Context context) {
        this(context, null);
    }

    /**
     * This stub reads no custom layout attributes, so the 3 s interval and the 500 ms slide are
     * fixed, whereas the library's XML attributes can set the interval and animations.
     */
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(500);
        return a;
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        this.factory = factory;
        factory.attach(this);
        refresh();
    }

    void refresh() {
        removeAllViews();
        for (T view : factory.getMarqueeViews()) {
            addView(view);
        }
    }

    public void startFlipping() {
        flipping = true;
        removeCallbacks(flip);
        postDelayed(flip, INTERVAL);
    }

    public void stopFlipping() {
        flipping = false;
        removeCallbacks(flip);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (flipping) {
            startFlipping();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(flip);
        super.onDetachedFromWindow();
    }
}
