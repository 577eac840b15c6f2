/*
 * Blocks typing a single space, whatever the class name suggests.
 */
package com.tordaro.mer.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 防止输入空格
 */
public class MaxLengthInputFilter implements InputFilter {
    public MaxLengthInputFilter() {}

    // the length argument is not used
    public MaxLengthInputFilter(int maxLength) {}

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only an insert that is exactly one space is dropped; pasted text containing spaces is
        // kept, and null accepts the input.
        if (source.equals(" ")) return "";
        return null;
    }
}
