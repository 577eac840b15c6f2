/*
 * Collects up to six characters into a buffer and mirrors them as dots in a row of six white
 * boxes. add, remove and clear keep the buffer and the boxes in step. With one-character values,
 * box n shows a dot while the buffer holds more than n characters. Reaching six characters fires
 * the finished listener. Further input is ignored until remove or clear shortens the buffer.
 */
package com.tordaro.mer.widget.board;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 六位支付密码输入框：每位显示为圆点，输满六位时回调 onInputFinished
 */
public class PayEditText extends LinearLayout {

    public static final int MAX_LENGTH = 6;

    /**
     * Holds the entered characters themselves; the boxes show only dots.
     */
    public final StringBuilder password = new StringBuilder();
    public final TextView[] boxes = new TextView[MAX_LENGTH];
    public OnInputFinishedListener onInputFinishedListener;

    public PayEditText(Context context) {
        this(context, null);
    }

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.parseColor("#CCCCCC"));
        for (int i = 0; i < MAX_LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(20);
            boxes[i].setTextColor(Color.parseColor("#333333"));
            boxes[i].setBackgroundColor(Color.WHITE);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(1, 1, 1, 1);
            addView(boxes[i], params);
        }
    }

    /**
     * 追加一位，满六位后不再接受；第六位输入后回调
     */
    public void add(String value) {
        // Once six characters are held, further calls do nothing, so the callback cannot fire
        // twice without a remove or clear in between.
        if (password.length() >= MAX_LENGTH) {
            return;
        }
        password.append(value);
        // The dot goes at index length − 1, the position of the last character appended; after the
        // third one-character value, that is box 2.
        boxes[password.length() - 1].setText("●");
        if (password.length() == MAX_LENGTH && onInputFinishedListener != null) {
            onInputFinishedListener.onInputFinished(password.toString());
        }
    }

    /**
     * 删除最后一位
     */
    public void remove() {
        if (password.length() > 0) {
            password.deleteCharAt(password.length() - 1);
            // After deleting, length equals the index of the removed character. Going from 4
            // characters to 3 blanks box 3.
            boxes[password.length()].setText("");
        }
    }

    public void clear() {
        // Resets the buffer and every box, after which six new characters fire the callback again.
        password.setLength(0);
        for (TextView box : boxes) {
            box.setText("");
        }
    }

    public String getText() {
        return password.toString();
    }

    public void setOnInputFinishedListener(OnInputFinishedListener listener) {
        this.onInputFinishedListener = listener;
    }

    public interface OnInputFinishedListener {
        void onInputFinished(String password);
    }
}
