/*
 * Collects every integer or decimal run in the text and joins them with no separator; null or
 * empty input gives "".
 */
package com.tordaro.mer.common.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberExtractor {

    public static String extractNumbers(String str) {
        if (TextUtils.isEmpty(str))
            return "";
        StringBuilder result = new StringBuilder();
        // 去除字母、特殊符号等字符，仅保留可能存在的正整数以及小数
        Pattern pattern = Pattern.compile("(\\d+(\\.\\d+)?)");
        Matcher matcher = pattern.matcher(str);
        // For "a1.5b23" the matches are "1.5" and "23", giving "1.523".
        while (matcher.find()) {
            result.append(matcher.group());
        }
        return result.toString();
    }
}
