/*
 * Creates a marker view of type T. The default methods place it centred with no offset or margin,
 * so implementations override only what differs.
 */
package factory;

import android.content.Context;
import android.view.Gravity;

/**
 * 时间轴标记的视图工厂：创建标记视图及其摆放位置
 */
public interface TimelineMarkerFactory<T> {

    T createView(Context context);

    default int getGravity() {
        return Gravity.CENTER;
    }

    default int getXOffset() {
        return 0;
    }

    default int getYOffset() {
        return 0;
    }

    default float getHorizontalMargin() {
        return 0;
    }

    default float getVerticalMargin() {
        return 0;
    }
}
