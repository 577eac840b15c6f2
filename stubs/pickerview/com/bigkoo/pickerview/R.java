// Stand-in for Android-PickerView's resource class (com.bigkoo.pickerview.R): the one style callers read, pointing at the platform's slide-from-bottom window animation.
package com.bigkoo.pickerview;

public final class R {
    public static final class style {
        public static final int picker_view_slide_anim = android.R.style.Animation_InputMethod;
    }
}
