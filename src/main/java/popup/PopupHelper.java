/*
 * Gives a PopupWindow a solid ColorDrawable background in the given ARGB colour.
 */
package popup;

import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

/**
 * 弹窗背景：设一张纯色背景，点击弹窗外部才能关闭它
 */
public class PopupHelper {

    public static void applyBackground(int color, PopupWindow popupWindow) {
        popupWindow.setBackgroundDrawable(new ColorDrawable(color));
    }
}
