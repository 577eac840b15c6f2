/*
 * A compound view for entering a four-digit code. A hidden-cursor EditText takes the typing, and
 * after each change a watcher stores the text, tells the listener whether it is long enough, and
 * copies one character into each box. The boxes are the TextViews tv_0 to tv_3. Callers register a
 * listener with setInputCompleteListener and read the text with getEditContent.
 */
package com.tordaro.mer.common.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaro.mer.R;

public class VerifyCodeView extends RelativeLayout {
    /**
     * The constructor fills indexes 0 to 3 only, so the array and the watcher loop depend on this
     * staying 4.
     */
    public static int CODE_LENGTH = 4;

    public TextView digitViews[];
    public EditText editText;
    /**
     * Null until the first text change, so getEditContent returns null before any input.
     */
    public String editContent;
    public OnInputCompleteListener completeListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_verify_code, this);
        this.digitViews = new TextView[CODE_LENGTH];
        this.digitViews[0] = (TextView) findViewById(R.id.tv_0);
        this.digitViews[1] = (TextView) findViewById(R.id.tv_1);
        this.digitViews[2] = (TextView) findViewById(R.id.tv_2);
        this.digitViews[3] = (TextView) findViewById(R.id.tv_3);
        this.editText = (EditText) findViewById(R.id.edit_text_view);
        // The cursor is hidden because the typed digits are shown in the boxes, not in the
        // EditText itself.
        this.editText.setCursorVisible(false);
        this.addEditTextWatcher();
    }

    public final void addEditTextWatcher() {
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                editContent = editText.getText().toString();
                // The listener is told before the boxes are redrawn. With no listener set, the
                // boxes still update.
                if (completeListener != null) {
                    // Uses >= so longer text also counts as complete; for "12345", onComplete
                    // fires and only "1234" is shown.
                    if (editContent.length() >= CODE_LENGTH) {
                        completeListener.onComplete();
                    } else {
                        completeListener.onIncomplete();
                    }
                }
                // For the text "12" the boxes show "1", "2", "", "", so deleted digits are blanked
                // rather than left behind.
                for (int i = 0; i < CODE_LENGTH; i++) {
                    if (i < editContent.length()) {
                        digitViews[i].setText(String.valueOf(editContent.charAt(i)));
                    } else {
                        digitViews[i].setText("");
                    }
                }
            }
        });
    }

    public String getEditContent() {
        return this.editContent;
    }

    public void setInputCompleteListener(OnInputCompleteListener inputCompleteListener) {
        this.completeListener = inputCompleteListener;
    }

    public interface OnInputCompleteListener {
        void onComplete();
        void onIncomplete();
    }
}
