/*
 * Small string checks: whether a string is blank, whether its first character is a digit, and
 * removing trailing zeros after a decimal point.
 */
package com.tordaro.mer.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberUtils {
    public static boolean isBlank(String str) {
        return (str == null || str.trim().length() == 0);
    }

    public static boolean startsWithDigit(String str) {
        String pattern = "[0-9]*";
        Pattern p = Pattern.compile(pattern);
        // Only the first character is tested, so an empty string throws before matching.
        Matcher m = p.matcher(str.charAt(0) + "");
        if (m.matches()) {
            return true;
        }
        return false;
    }

    public static String trimTrailingZeros(String str) {
        // Example: "12.500" becomes "12.5" and "3.000" becomes "3". A string with no dot, or with
        // the dot at index 0 such as ".50", is returned unchanged.
        if (str.indexOf(".") > 0) {
            str = str.replaceAll("0+?$", "");//去掉多余的0
            str = str.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return str;
    }

}
