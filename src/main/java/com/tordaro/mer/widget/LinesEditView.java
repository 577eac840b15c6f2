/*
 * A multi-line text box at least four lines tall, with its text anchored to the top-left, plus
 * helpers to read the trimmed text and to set it.
 */
package com.tordaro.mer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 多行文字输入框
 */
public class LinesEditView extends AppCompatEditText {

    public LinesEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinLines(4);
        setGravity(Gravity.TOP | Gravity.START);
    }

    /**
     * 输入的内容（去掉首尾空白）
     */
    public String getContentText() {
        // getText() can be null, and then the result is an empty string.
        return getText() == null ? "" : getText().toString().trim();
    }

    public void setContentText(String text) {
        setText(text);
    }
}
