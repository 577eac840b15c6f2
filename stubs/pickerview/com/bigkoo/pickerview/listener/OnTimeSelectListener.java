// Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.OnTimeSelectListener): the chosen date on confirm.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** v: the view passed to show(View), or null. */
    void onTimeSelect(Date date, View v);
}
