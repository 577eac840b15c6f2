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
            BigDecimal value = new BigDecimal(money.trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
            return new DecimalFormat("0.00").format(value);
        } catch (NumberFormatException e) {
            return money;
        }
    }
}
