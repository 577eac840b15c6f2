/*
 * Reads the parent activity name an activity declares in its manifest. NavUtils returns null when
 * none is declared.
 */
package navigation;

import android.app.Activity;

import androidx.core.app.NavUtils;

/**
 * 标题栏左侧返回按钮：Activity在清单中声明了上级页面（parentActivityName）时才显示
 */
public final class LeftButtonConfig {

    private LeftButtonConfig() {
    }

    public static String getParentName(Activity activity) {
        return NavUtils.getParentActivityName(activity);
    }
}
