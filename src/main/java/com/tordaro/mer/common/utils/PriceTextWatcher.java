/*
 * Repairs amount text after every change by editing the Editable in place. Each edit triggers
 * afterTextChanged again, so the early return after inserting the leading zero ends that pass and
 * the next pass checks the corrected text.
 */
package com.tordaro.mer.common.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 金额输入：最多两位小数，以“.”开头时补“0”
 */
public class PriceTextWatcher implements TextWatcher {
    public final EditText editText;

    public PriceTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.startsWith(".")) {
            // For example ".5" becomes "0.5".
            s.insert(0, "0");
            return;
        }
        int dot = text.indexOf('.');
        // Truncates rather than rounds: "12.345" keeps everything up to dot + 3 and becomes
        // "12.34".
        if (dot >= 0 && text.length() - dot - 1 > 2) {
            s.delete(dot + 3, text.length());
        }
    }
}
