// Stand-in for TimelineView (com.github.vipulasri.timelineview): a vertical line with a marker in its middle.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private Drawable marker;

    public TimelineView(Context context) {
        this(context, null);
    }

    /**
     * XML attributes such as the marker, marker size, line width and line colors are not read
     * here, unlike the library, which styles the view from them.
     */
    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumWidth((int) (25 * density));
        setMinimumHeight((int) (25 * density));
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        int half = (int) Math.min(Math.min(cx, cy), 12.5f * density);
        paint.setColor(0xFFC4C4C4);
        paint.setStrokeWidth(2 * density);
        canvas.drawLine(cx, 0, cx, cy - half, paint);
        canvas.drawLine(cx, cy + half, cx, getHeight(), paint);
        if (marker != null) {
            marker.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
            marker.draw(canvas);
        } else {
            paint.setColor(0xFF9E9E9E);
            canvas.drawCircle(cx, cy, half, paint);
        }
    }
}
