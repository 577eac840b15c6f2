/*
 * Shared animation timing constants, in milliseconds, for progress drawables.
 */
package progress;

import android.graphics.drawable.Animatable;

public interface IndicatorAnimatable extends Animatable {
    int INDICATOR_DURATION_MS = 250;
    int FRAME_DELAY_MS = 16;
}
