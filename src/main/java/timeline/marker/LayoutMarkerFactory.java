/*
 * Describes a timeline marker that is built by inflating a layout resource, along with the
 * placement values a TimelineMarkerFactory consumer reads back through the getters: gravity, x/y
 * offsets and horizontal/vertical margins. The shorter constructors chain down to the six-argument
 * one, which fills in centered gravity and zero for every offset and margin left out.
 */
package timeline.marker;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import factory.TimelineMarkerFactory;

public class LayoutMarkerFactory implements TimelineMarkerFactory<View> {

    public final int layoutRes;

    public final int gravity;

    public final int xOffset;

    public final int yOffset;

    public final float horizontalMargin;

    public final float verticalMargin;

    public LayoutMarkerFactory(int layoutRes) {

        this(layoutRes, Gravity.CENTER, 0, 0);
    }

    public LayoutMarkerFactory(int layoutRes, int gravity) {

        this(layoutRes, gravity, 0, 0);
    }

    public LayoutMarkerFactory(int layoutRes, int gravity, int xOffset, int yOffset) {

        this(layoutRes, gravity, xOffset, yOffset, 0, 0);
    }

    public LayoutMarkerFactory(int layoutRes, int gravity, int xOffset, int yOffset, float horizontalMargin, float verticalMargin) {
        this.layoutRes = layoutRes;
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.horizontalMargin = horizontalMargin;
        this.verticalMargin = verticalMargin;
    }

    @Override
    public View createView(Context context) {

        // Inflating with a null parent returns a new, unattached view on every call, so the root
        // element's layout_ attributes are not applied; whoever attaches the view supplies its
        // layout params.
        return LayoutInflater.from(context).inflate(layoutRes, null);
    }

    @Override
    public int getGravity() {

        return gravity;
    }

    @Override
    public int getXOffset() {

        return xOffset;
    }

    @Override
    public int getYOffset() {
        return yOffset;
    }

    @Override
    public float getHorizontalMargin() {
        return horizontalMargin;
    }

    @Override
    public float getVerticalMargin() {
        return verticalMargin;
    }
}
