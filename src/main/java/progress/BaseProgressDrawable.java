/*
 * Provides the drawing and animation loop for progress drawables. draw paints the background when
 * it is visible, then draws the animated indicator while running, or the static indicator when
 * progress is above zero. While running, every draw schedules the animator one frame later, and
 * each run calls the subclass's advance and invalidates, which triggers the next draw. The loop
 * continues until stop clears the flag and unschedules the animator. setProgress switches to
 * determinate mode by stopping the animation and passing the clamped value to setSweep, while
 * nextColor cycles the foreground paint through the colors array.
 */
package progress;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public abstract class BaseProgressDrawable extends Drawable implements Animatable, IndicatorAnimatable {

    public static final int DEFAULT_STROKE_WIDTH = 4;

    /**
     * Runs once per frame; if it fires after running has become false, it unschedules itself
     * instead of advancing, so no further frames are requested.
     */
    public final Runnable animator = new Runnable() {
        @Override
        public void run() {
            if (running) {
                advance();
                invalidateSelf();
            } else {
                unscheduleSelf(this);
            }
        }
    };
    /**
     * The foreground paint draws the indicator and the background paint draws the full track. Both
     * are set to stroke style in the constructor, and their stroke widths also decide the
     * intrinsic size and the arc inset.
     */
    public Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Flag used to identify if the drawable is animating.
     */
    public boolean running;
    /**
     * The current progress, in the range [0, 1].
     */
    public float progress;
    /**
     * Represents all the colors to be used in drawing the various sweeps in
     * the drawable.
     */
    public int[] colors = {
            0xCC000000,
            0xFFFE7865,
            0xFF842398
    };
    /**
     * Index representing which color is to be used in the {@code colors} array.
     */
    public int colorIndex = 0;

    public BaseProgressDrawable() {
        // set up backgroundPaint
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);
        backgroundPaint.setStrokeWidth(DEFAULT_STROKE_WIDTH);
        backgroundPaint.setColor(0x32000000);
        // set up foregroundPaint
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setAntiAlias(true);
        foregroundPaint.setDither(true);
        foregroundPaint.setStrokeWidth(DEFAULT_STROKE_WIDTH);
        // The indicator starts with the first color, which matches colorIndex 0.
        foregroundPaint.setColor(colors[0]);
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restoreToCount bracket the subclass drawing so that any canvas changes it makes
        // do not leak to the caller.
        int saveCount = canvas.save();
        Paint backgroundPaint = this.backgroundPaint;
        Paint progressPaint = this.foregroundPaint;
        // A transparent color or a zero stroke width means there is nothing to draw, so that layer
        // is skipped.
        boolean hasBackground = backgroundPaint.getColor() != Color.TRANSPARENT
                && backgroundPaint.getStrokeWidth() > 0;
        if (hasBackground) {
            drawBackground(canvas, backgroundPaint);
        }
        if (running) {
            if (progressPaint.getColor() != Color.TRANSPARENT
                    && progressPaint.getStrokeWidth() > 0) {
                drawIndicator(canvas, progressPaint);
            }
            // Rescheduling from draw keeps the animation going only while the drawable keeps being
            // drawn; scheduleSelf posts through the callback set on the drawable.
            scheduleSelf(animator, SystemClock.uptimeMillis() + FRAME_DELAY_MS);
        } else if (progress > 0 && progressPaint.getColor() != Color.TRANSPARENT
                && progressPaint.getStrokeWidth() > 0) {
            // When stopped, the indicator shows only for progress above zero, so progress 0 draws
            // just the background.
            drawIndicator(canvas, progressPaint);
        }
        canvas.restoreToCount(saveCount);
    }

    public abstract void drawBackground(Canvas canvas, Paint paint);

    public abstract void drawIndicator(Canvas canvas, Paint paint);

    /**
     * Sets the progress angle.
     *
     * @param progress Progress percentage expressed as a float in the bounds [0,1]
     */
    public abstract void setSweep(float progress);

    /**
     * Gets the {@code backgroundPaint} color.
     *
     * @return The {@code backgroundPaint} color.
     * @see Paint#getColor()
     */
    public int getBackgroundColor() {
        return backgroundPaint.getColor();
    }

    public void setBackgroundColor(int backgroundColor) {
        backgroundPaint.setColor(backgroundColor);
    }

    public float getForegroundStrokeWidth() {
        return foregroundPaint.getStrokeWidth();
    }

    /**
     * Set the foregroundPaint stroke width.
     *
     * @param strokeWidth Size in pixels.
     */
    public void setForegroundStrokeWidth(float strokeWidth) {
        foregroundPaint.setStrokeWidth(strokeWidth);
        // Bounds are recomputed because the arc inset depends on the wider stroke width.
        onBoundsChange(getBounds());
    }


    public float getBackgroundStrokeWidth() {
        return backgroundPaint.getStrokeWidth();
    }

    /**
     * Set the background stroke width.
     *
     * @param strokeWidth Size in pixels.
     */
    public void setBackgroundStrokeWidth(float strokeWidth) {
        backgroundPaint.setStrokeWidth(strokeWidth);
        onBoundsChange(getBounds());
    }

    /**
     * Gets the colors used for the indicator.
     *
     * @return The indicator colors.
     */
    public int[] getColors() {
        return colors;
    }

    /**
     * Sets the colors used for the indicator and switches to the first one.
     *
     * @param colors the colors to use; ignored if {@code null}.
     * @see Paint#setColor(int)
     */
    public void setColors(int[] colors) {
        if (colors == null) {
            return;
        }
        // colorIndex is set to -1 so that nextColor moves to index 0 and applies the first new
        // color.
        this.colors = colors;
        colorIndex = -1;
        nextColor();
    }

    /**
     * Gets the intrinsic height.
     *
     * @return The intrinsic height.
     * @see Drawable#getIntrinsicHeight()
     */
    @Override
    public int getIntrinsicHeight() {
        // Example: stroke widths of 4 and 6 give an intrinsic height of 12.
        return (int) ((Math.max(backgroundPaint.getStrokeWidth(), foregroundPaint.getStrokeWidth())) * 2);
    }

    /**
     * Gets the intrinsic width.
     *
     * @return The intrinsic width.
     * @see Drawable#getIntrinsicWidth()
     */
    @Override
    public int getIntrinsicWidth() {
        return (int) ((Math.max(backgroundPaint.getStrokeWidth(), foregroundPaint.getStrokeWidth())) * 2);
    }

    @Override
    public int getOpacity() {
        Paint backgroundPaint = this.backgroundPaint;
        Paint progressPaint = this.foregroundPaint;
        // Opacity is judged only when neither paint has a transfer mode, and then from the
        // indicator color's alpha alone: 0 gives TRANSPARENT, and anything else gives
        // TRANSLUCENT, since only a ring is painted.
        boolean hasStroke = backgroundPaint.getXfermode() == null
                && progressPaint.getXfermode() == null;
        if (hasStroke) {
            int backAlpha = Color.alpha(progressPaint.getColor());
            if (backAlpha == 0) {
                return PixelFormat.TRANSPARENT;
            } else if (backAlpha == 0xFF) {
                return PixelFormat.TRANSLUCENT;
            }
        }
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Gets the running.
     *
     * @return {@code true} if the drawable is running, {@code false}
     * otherwise.
     */
    @Override
    public boolean isRunning() {
        return running;
    }

    /**
     * Gets the current progress of the drawable.
     *
     * @return The current progress in the range [0, 1].
     */
    public float getProgress() {
        return progress;
    }

    /**
     * Prepare the next color in sequence to be drawn
     *
     * @return next color to draw as an integer
     */
    public int nextColor() {
        int[] colorsLoc = colors;
        Paint progressPaint = foregroundPaint;
        // With more than one color, the index advances and wraps to 0 after the last; for example,
        // with three colors index 2 moves to 0. With a single color, that color is reapplied and
        // colorIndex is left unchanged.
        if (colors.length > 1) {
            int tempIndex = colorIndex + 1;
            progressPaint.setColor(colorsLoc[colorIndex = (tempIndex < colors.length ? tempIndex : 0)]);
        } else {
            progressPaint.setColor(colorsLoc[0]);
        }
        return progressPaint.getColor();
    }

    public abstract void advance();

    /**
     * Sets the alpha of the indicator paint.
     *
     * @param alpha Alpha value to be set on the indicator paint.
     */
    @Override
    public void setAlpha(int alpha) {
        // Only the indicator paint gets the alpha; the background paint keeps its own.
        foregroundPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        Paint backgroundPaint = this.backgroundPaint;
        Paint progressPaint = this.foregroundPaint;
        boolean invalidate = false;
        // Each paint is updated, and a redraw requested, only when its filter reference differs,
        // so setting the same filter again does not redraw.
        if (backgroundPaint.getColorFilter() != colorFilter) {
            backgroundPaint.setColorFilter(colorFilter);
            invalidate = true;
        }
        if (progressPaint.getColorFilter() != colorFilter) {
            progressPaint.setColorFilter(colorFilter);
            invalidate = true;
        }
        if (invalidate) {
            invalidateSelf();
        }
    }

    /**
     * Sets the progress, clamped to [0, 1], and stops the animation.
     *
     * @param progress Progress percentage expressed as a float in the bounds [0,1]
     */
    public void setProgress(float progress) {
        // Example: -0.2 becomes 0 and 1.5 becomes 1.
        if (progress < 0) {
            this.progress = 0;
        } else if (progress > 1) {
            this.progress = 1;
        } else {
            this.progress = progress;
        }
        // Stopping first ends the animation, so the next draw shows the static sweep from setSweep
        // instead of an advancing one.
        stop();
        setSweep(this.progress);
        invalidateSelf();
    }

    /**
     * Starts the animation.
     */
    @Override
    public void start() {
        // The running guard makes repeated start calls schedule the animator only once.
        if (!running) {
            running = true;
            scheduleSelf(animator, SystemClock.uptimeMillis() + FRAME_DELAY_MS);
        }
    }

    /**
     * Stops the animation.
     */
    @Override
    public void stop() {
        if (running) {
            running = false;
            unscheduleSelf(animator);
            // Invalidating after stopping redraws the drawable without the animated indicator.
            invalidateSelf();
        }
    }
}
