/*
 * Collects a six-character code through a cursorless EditText and six boxes. Each entry is
 * appended to codeBuffer and a "*" to maskBuffer, then the EditText is emptied, so the boxes only
 * ever show masks. When six entries are held, onCodeComplete receives the real characters. The
 * delete key removes the last entry from both buffers, and reset restarts everything and reopens
 * the keyboard.
 */
package com.tordaro.mer.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaro.mer.R;

/**
 * 验证码输入控件
 */
public class SecurityCodeView extends RelativeLayout {
    public EditText editText;
    public TextView[] codeViews;

    /**
     * Holds the mask string, not the entered characters, so getEditContent returns asterisks; the
     * real characters leave only through onCodeComplete.
     */
    public String code;
    public StringBuffer codeBuffer = new StringBuffer();
    public StringBuffer maskBuffer = new StringBuffer();

    /**
     * Equals the number of held entries once typing starts, but is 6 before any input and after
     * reset. deleteLastDigit uses it as the end index of the last entry.
     */
    public int inputLength = 6;

    public InputCompleteListener inputListener;

    public SecurityCodeView(Context context) {
        this(context, null);
    }

    public SecurityCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecurityCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        codeViews = new TextView[6];
        View.inflate(context, R.layout.view_security_code, this);
        editText = (EditText)findViewById(R.id.et);
        codeViews[0] = (TextView)findViewById(R.id.item_code_iv1);
        codeViews[1] = (TextView)findViewById(R.id.item_code_iv2);
        codeViews[2] = (TextView)findViewById(R.id.item_code_iv3);
        codeViews[3] = (TextView)findViewById(R.id.item_code_iv4);
        codeViews[4] = (TextView)findViewById(R.id.item_code_iv5);
        codeViews[5] = (TextView)findViewById(R.id.item_code_iv6);
        editText.setCursorVisible(false);
        setupListeners();
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.inputListener = listener;
    }


    public String getEditContent() {
        return code;
    }

    public void clearCode() {
        maskBuffer.delete(0, maskBuffer.length());
        codeBuffer.delete(0, codeBuffer.length());
        code = maskBuffer.toString();
        for (int i = 0; i < codeViews.length; i++) {
            codeViews[i].setText("");
            codeViews[i].setBackgroundResource(R.drawable.bg_user_verify_code_grey);
        }
    }

    /**
     * Deletes index inputLength - 1, the last entry, because afterTextChanged keeps inputLength
     * equal to the buffer length. For example, after three entries it removes index 2 from both
     * buffers and greys codeViews[2]. It returns true only when inputLength is already 0, and then
     * it sets it back to 6 and deletes nothing.
     */
    public boolean deleteLastDigit(){
        boolean flag = false;
        if(inputLength == 0){
            inputLength = 6;
            return true;
        }

        // An empty mask means there is nothing to delete, which also covers the fresh state where
        // inputLength is still 6.
        if (maskBuffer.length() > 0) {
            maskBuffer.delete(inputLength - 1, inputLength);
            codeBuffer.delete(inputLength - 1, inputLength);
            inputLength--;
            code = maskBuffer.toString();
            codeViews[maskBuffer.length()].setText("");
            codeViews[maskBuffer.length()].setBackgroundResource(R.drawable.bg_user_verify_code_grey);

            if (inputListener != null) {
                inputListener.onCodeDeleted(true);
            }
        }
        return flag;
    }

    /**
     * Unlike clearCode, this also replaces codeBuffer and restores inputLength to 6, then focuses
     * the EditText and forces the soft keyboard open.
     */
    public void reset() {
        codeBuffer = new StringBuffer();
        maskBuffer = new StringBuffer();
        for (int i = 0; i < 6; i++) {
            codeViews[i].setText("");
            codeViews[i].setBackgroundResource(R.drawable.bg_user_verify_code_grey);
        }
        inputLength = 6;
        code = "";
        editText.findFocus();
        editText.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        invalidate();
    }

    public final void setupListeners() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the EditText below calls this watcher again with empty text, and this
                // check makes that nested call do nothing.
                if (!s.toString().equals("")) {
                    // Six entries are already held, so any further input is thrown away.
                    if (maskBuffer.length() > 5) {
                        editText.setText("");
                        return;
                    }
                    codeBuffer.append(s);
                    maskBuffer.append("*");
                    editText.setText("");
                    inputLength = maskBuffer.length();
                    code = maskBuffer.toString();
                    for (int i = 0; i < maskBuffer.length(); i++) {
                        codeViews[i].setText(String.valueOf(code.charAt(i)));
                        codeViews[i].setBackgroundResource(R.drawable.bg_user_verify_code_blue);
                    }
                    if (maskBuffer.length() == 6 && inputListener != null) {
                        inputListener.onCodeComplete(codeBuffer.toString());
                    }
                }
            }
        });

        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The EditText is always empty, so the delete key is handled here and consumed;
                // returning true keeps the EditText from also processing it.
                if(keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN){
                    deleteLastDigit();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public interface InputCompleteListener{
        void onCodeComplete(String code);
        void onCodeDeleted(boolean tag);
    }
}
