/*
 * Converts dp values to whole device pixels through the display metrics; the Context overload only
 * unwraps its Resources and delegates.
 */
package timeline.common;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public class DimenUtils {

    public static int dpToPx(float dp, Context context) {

        return dpToPxResources(dp, context.getResources());
    }

    public static int dpToPxResources(float dp, Resources resources) {
        // The cast truncates rather than rounds: 1.5dp at density 3.0 gives 4.5, returned as 4.
        return (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
