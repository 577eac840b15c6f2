/*
 * Appends first and then second to the caller's StringBuilder, keeping its earlier content, and
 * shows the whole text in the TextView.
 */
package com.tordaro.mer.module.goods.ui;

import android.widget.TextView;

public final class TextViewHelper {
    public static void appendAndSetText(StringBuilder stringBuilder, String first, String second, TextView textView) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        textView.setText(stringBuilder.toString());
    }
}
