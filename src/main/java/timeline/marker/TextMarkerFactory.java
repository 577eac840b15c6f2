/*
 * Builds a styled TextView to serve as a timeline marker, and takes each style value from a public
 * getter so that a subclass can override any single one. createView asks the getters for color,
 * size, padding, elevation and background, which convert dp and sp to pixels against the given
 * Context's display metrics.
 */
package timeline.marker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import factory.TimelineMarkerFactory;

public class TextMarkerFactory implements TimelineMarkerFactory<View> {

    public TextMarkerFactory() {
    }

    public TextMarkerFactory(int ignored) {
    }

    @Override
    public View createView(Context context) {

        final View view = new TextView(context);
        // Giving the view the framework message id lets callers find the label with
        // findViewById(android.R.id.message) and set its text later.
        view.setId(android.R.id.message);
        ((TextView) view).setGravity(Gravity.CENTER);
        ((TextView) view).setTextColor(getTextColor(context));
        ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(context));

        // Padding is truncated to whole pixels: at density 2.625, 24dp becomes 63 px and 16dp
        // becomes 42 px.
        final int horizontalPadding = getHorizontalPadding(context);
        final int verticalPadding = getVerticalPadding(context);
        view.setPaddingRelative(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        view.setBackground(createBackground(context));
        // setZ raises the view 3dp so it draws over siblings at a lower Z and, with the rounded
        // background as its outline, casts a shadow.
        view.setZ(getElevation(context));

        return view;
    }

    public int getTextGravity(Context context) {
        return Gravity.CENTER;
    }

    public int getTextColor(Context context) {
        // The sum is 0xEEFFFFFF, which is white with alpha 0xEE (238 of 255, about 93% opaque).
        return 0xEE000000 + 0x00FFFFFF;
    }

    public float getTextSize(Context context) {
        // The size is returned in pixels but is derived from 14sp, so it follows the user's font
        // scale; createView therefore passes it as COMPLEX_UNIT_PX.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
    }

    public int getHorizontalPadding(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
    }

    public int getVerticalPadding(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
    }

    public float getElevation(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());
    }

    public Drawable createBackground(Context context) {

        final GradientDrawable drawable = new GradientDrawable();
        // Alpha 0xB3 is 179 of 255, about 70%, so the rounded 10dp black box stays partly
        // see-through.
        drawable.setColor(0xB3000000);
        drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()));
        return drawable;
    }

}
