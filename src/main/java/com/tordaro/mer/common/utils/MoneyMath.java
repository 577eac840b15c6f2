/*
 * Does decimal arithmetic on doubles through BigDecimal and formats amounts as text.
 * BigDecimal.valueOf goes through the double's shortest decimal string, so add2(0.1, 0.2) returns
 * 0.3 and not 0.30000000000000004.
 */
package com.tordaro.mer.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class MoneyMath {

    // 四舍五入 不足补零
    public static String formatTwoDecimals(double account) {
        // Building from the string keeps 2.675 as written, so HALF_UP rounds it to "2.68"; 1
        // becomes "1.00".
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(account));
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP));
    }
    // 四舍五入 不补零
    public static String formatDecimal(Double value) {
        if (value != null) {
            // The # pattern drops trailing zeros and keeps at most two decimals: 3.10 gives "3.1"
            // and 3.0 gives "3".
            DecimalFormat decimalFormat = new DecimalFormat("###.##");
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
            return decimalFormat.format(value);
        } else {
            return "";
        }
    }

    /**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static double add2(double v1, double v2) {
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static double subtract2(double v1, double v2) {
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 除数位数，主要决定20/7除不尽的结果小数位数
     */
    public static final int DIVISION_SCALE = 10;

    /**
     * 提供精确的除法运算，精确到小数点后10位，之后的数字四舍五入。
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 两个参数的商
     */
    public static double divide2(double v1, double v2) {
        // A zero divisor makes divide throw ArithmeticException; 20/7 gives 2.8571428571.
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        // 这句代码意味着在除不尽的情况下，精确到小数点以后10位，以后的数字四舍五入。
        return b1.divide(b2, DIVISION_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    // 浮点型数字相乘
    public static double multiply5(double d1, double d2) {
        BigDecimal b1 = BigDecimal.valueOf(d1);
        BigDecimal b2 = BigDecimal.valueOf(d2);
        return b1.multiply(b2).doubleValue();
    }

    public static String formatRatio(double stayPrice, double ratio) {
        // Computes stayPrice × ratio / (1 − ratio): for 90 and 0.1 this is 9 / 0.9 = 10, shown as
        // "10". A ratio of 1 makes the divisor zero, and the call throws.
        double total = MoneyMath.subtract2(1, ratio);
        double mul = MoneyMath.multiply5(stayPrice, ratio);
        String result = formatDecimal(MoneyMath.divide2(mul, total));
        return result;
    }
}
