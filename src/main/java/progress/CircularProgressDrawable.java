/*
 * Draws a circular progress ring: a full background circle plus an indicator arc, both inside
 * arcBounds. onBoundsChange recomputes arcBounds from the bounds and the wider stroke. In
 * determinate mode, setSweep turns progress into an arc starting at 0 degrees. While running,
 * advance rotates the start angle and grows and shrinks the sweep, switching colors at the small
 * end.
 */
package progress;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Progress drawable that draws a full background circle and a rotating indicator arc.
 */
public class CircularProgressDrawable extends BaseProgressDrawable {

    public static final int STROKE_WIDTH_DP = 5;
    public static final int MAX_ALPHA = 255;
    public static final int MIN_SWEEP_ANGLE = 3;
    public static int DEFAULT_SIZE = 56;
    /**
     * Intrinsic size is clamped into [minSize, maxSize]; both default to 56 pixels.
     */
    public int maxSize = DEFAULT_SIZE;
    public int minSize = DEFAULT_SIZE;
    /**
     * The bounds of the oval in which the arcs are drawn.
     */
    public RectF arcBounds = new RectF();
    /**
     * The starting angle of the indicator arc.
     */
    public float startAngle = 0;
    /**
     * The sweep angle of the indicator arc.
     */
    public float sweepAngle = 0;
    /**
     * Step added to the sweep angle on each frame; its sign flips at the sweep limits.
     */
    public int sweepDirection = -MIN_SWEEP_ANGLE;

    /**
     * Creates a drawable whose indicator arc has rounded caps.
     */
    public CircularProgressDrawable() {

        foregroundPaint.setStrokeCap(Paint.Cap.ROUND);

    }

    /**
     * Construct a progress drawable with a minimum and
     * maximum intrinsic size defined.
     *
     * @param minSize Minimum intrinsic size (in pixels)
     * @param maxSize Maximum intrinsic size (in pixels)
     */
    public CircularProgressDrawable(int minSize, int maxSize) {
        // Unlike the no-argument constructor, this one leaves the foreground stroke cap unchanged.
        this.minSize = minSize;
        this.maxSize = maxSize;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint) {
        canvas.drawArc(arcBounds, 0, 360.0f, false, paint);
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint paint) {
        // The negated sweep draws the arc counter-clockwise from startAngle.
        canvas.drawArc(arcBounds, startAngle, -sweepAngle, false, paint);
    }

    @Override
    public int getIntrinsicHeight() {
        // Twice the widest stroke plus padding, clamped to [minSize, maxSize]
        int size = (int) (((Math.max(backgroundPaint.getStrokeWidth(), foregroundPaint.getStrokeWidth())) * 2) + (2 * 5));
        // Example: stroke widths of 4 and 4 give 4*2+10 = 18, which the defaults raise to minSize
        // 56.
        return Math.min(maxSize, Math.max(size, minSize));
    }

    @Override
    public int getIntrinsicWidth() {
        // Twice the widest stroke plus padding, clamped to [minSize, maxSize]
        int size = (int) (((Math.max(backgroundPaint.getStrokeWidth(), foregroundPaint.getStrokeWidth())) * 2) + (2 * 5));
        return Math.min(maxSize, Math.max(size, minSize));
    }

    /**
     * Sets the sweep for the circular progress.
     *
     * @param progress Progress percentage expressed as a float in the bounds [0,1]
     */
    @Override
    public void setSweep(float progress) {
        startAngle = 0;
        // Example: progress 0.25 gives a 90-degree arc starting at 0.
        sweepAngle = 360 * progress;
    }


    @Override
    public void advance() {
        // Rotates 5 degrees per frame and wraps back into range once past 360.
        startAngle += 5;
        if (startAngle > 360) {
            startAngle -= 360;
        }
        // The sweep changes by 3 each frame. Once it exceeds 255 the step flips to shrinking. When
        // it lands exactly on 3, the step flips to growing and the next color is chosen. Starting
        // from 0, the first call only raises the sweep to 3, so the first color change happens on
        // the following frame.
        if (sweepAngle > MAX_ALPHA) {
            sweepDirection = -sweepDirection;
        } else if (sweepAngle < MIN_SWEEP_ANGLE) {
            sweepAngle = MIN_SWEEP_ANGLE;
            return;
        } else if (sweepAngle == MIN_SWEEP_ANGLE) {
            sweepDirection = -sweepDirection;
            nextColor();
        }
        sweepAngle += sweepDirection;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // All-zero bounds are skipped, so arcBounds keeps its previous value.
        if (bounds.left == 0 && bounds.top == 0 && bounds.right == 0 && bounds.bottom == 0)
            return; // default empty bounds

        // Calculate needed arc oval bounds
        final int centerX = bounds.centerX();
        final int centerY = bounds.centerY();

        // Reduce the boundary oval bounds by the max strokewidth

        final int radius = (Math.min(bounds.height(), bounds.width()) >> 1)
                - (((int) Math.max(getForegroundStrokeWidth(), getBackgroundStrokeWidth()) >> 1) + 1);

        // Example: 100x80 bounds with stroke widths of 4 and 4 give radius 40 - (2 + 1) = 37, so
        // the oval is 74 pixels square around the center and stays half a stroke plus one pixel
        // inside the bounds.
        arcBounds.set((centerX - radius), (centerY - radius), (centerX
                + radius), (centerY + radius));
    }
}
