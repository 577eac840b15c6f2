/*
 * Blank test for text; trim removes only characters up to U+0020, so a full-width space counts as
 * content.
 */
package com.mirovio.library.utils.assist;

/**
 * 字符串判断
 */
public final class StringUtil {

    /** null、空串或只含空白时为 true */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    private StringUtil() {
    }
}
