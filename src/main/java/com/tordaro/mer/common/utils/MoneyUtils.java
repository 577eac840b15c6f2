/*
 * Formats money amounts held as strings and does arithmetic on them with BigDecimal, so no binary
 * floating-point rounding creeps in. The format methods round half up to two decimals and fall
 * back to the raw input when it is not a number. The arithmetic and compare helpers go through
 * toDecimal, which treats null or blank as zero but throws NumberFormatException on other
 * non-numeric text.
 */
package com.tordaro.mer.common.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 金额显示：保留两位小数，四舍五入，不足补零
 */
public class MoneyUtils {

    /** "12.5" >> "12.50"，"3" >> "3.00"；空值 >> "0.00"，非数字原样返回 */
    public static String format(String money) {
        if (money == null || money.trim().length() == 0) {
            return "0.00";
        }
        try {
            // For example "2.345" rounds to 2.35, and "-1.005" rounds to -1.01 because half-up
            // rounds away from zero.
            BigDecimal value = new BigDecimal(money.trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
            return new DecimalFormat("0.00").format(value);
        } catch (NumberFormatException e) {
            return money;
        }
    }

    /** 金额带千分位，保留两位小数："12345.6" >> "12,345.60"；空值 >> "0.00"，非数字原样返回 */
    public static String formatMoney(String money) {
        if (money == null || money.trim().length() == 0) {
            return "0.00";
        }
        try {
            // The grouping pattern inserts a comma every three integer digits, so "1234567"
            // becomes "1,234,567.00".
            return new DecimalFormat("#,##0.00").format(new BigDecimal(money.trim()).setScale(2, BigDecimal.ROUND_HALF_UP));
        } catch (NumberFormatException e) {
            return money;
        }
    }

    /** 保留两位小数 */
    public static String format(BigDecimal money) {
        return new DecimalFormat("0.00").format(money.setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    public static BigDecimal add(BigDecimal sum, String money) {
        return sum.add(toDecimal(money));
    }

    public static BigDecimal add(String a, String b) {
        return toDecimal(a).add(toDecimal(b));
    }

    public static BigDecimal subtract(String a, String b) {
        return toDecimal(a).subtract(toDecimal(b));
    }

    /** a小于、等于、大于b时分别返回-1、0、1 */
    public static int compare(String a, String b) {
        // compareTo ignores scale, so "1.0" and "1.00" compare as equal.
        return toDecimal(a).compareTo(toDecimal(b));
    }

    public static int compare(String a, int b) {
        return toDecimal(a).compareTo(BigDecimal.valueOf(b));
    }

    public static int compare(BigDecimal a, int b) {
        return a.compareTo(BigDecimal.valueOf(b));
    }

    /** 空值按0计 */
    private static BigDecimal toDecimal(String money) {
        if (money == null || money.trim().length() == 0) {
            return BigDecimal.ZERO;
        }
        // Non-numeric text such as "abc" throws NumberFormatException here, while the format
        // methods return such text unchanged.
        return new BigDecimal(money.trim());
    }
}
