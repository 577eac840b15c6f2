/*
 * InputFilter that rebuilds the text as it would be after each edit and refuses any edit that
 * leaves a second point or more than the allowed decimals.
 */
package com.tordaro.mer.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 数字输入限制：最多一个小数点，小数点后最多 decimals 位；超出的输入不生效
 */
public class DecimalInputFilter implements InputFilter {
    public final int decimals;

    public DecimalInputFilter(int decimals) {
        this.decimals = decimals;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Splices the new input into the old text; for example dest "12.3" with decimals 2 and
        // "45" typed at the end gives "12.345", three decimals, so the edit is refused.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int point = result.indexOf('.');
        if (point >= 0 && (result.indexOf('.', point + 1) >= 0 || result.length() - point - 1 > decimals)) {
            // 保留原内容，丢弃本次输入
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
