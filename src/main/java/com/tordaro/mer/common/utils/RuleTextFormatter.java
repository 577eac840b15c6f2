/*
 * Builds the display text for a loss allowance and a shortfall penalty, and keeps lookup tables
 * between per-mille labels and decimal strings for 0 to 30. buildLossDescription parses its string
 * arguments as numbers and turns loss into a per-mille label. In some modes it also adds an
 * amount. Any parse failure yields "".
 */
package com.tordaro.mer.common.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 根据规则内容设置显示信息
 */
public class RuleTextFormatter {

    /**
     * 生成允许损耗值与亏吨扣罚的显示文本
     */
    public static String buildLossDescription(String loss, String depositeThresold, String unit, String point, String mode, String pointUnit) {
        String maxSlip;
        try {
            // A missing or zero penalty point shows both lines as none, whatever loss is given.
            if (TextUtils.isEmpty(point) || Double.valueOf(point) == 0) {
                StringBuilder builder = new StringBuilder();
                builder.append("允许损耗值:无").append(" \n亏吨扣罚：").append("无");
                return builder.toString();
            } else {
                if (!TextUtils.isEmpty(loss)) {
                    // Loss is a fraction, so "0.003" becomes 3 per mille. The int cast truncates,
                    // so 0.0035 also gives 3.
                    maxSlip = "千分之" + (int) multiplyAsStrings(Double.valueOf(loss), 1000);
                    // （百分比）扣罚
                    if (!"0".equals(mode) && !"1".equals(mode)) {
                        // Modes other than "0" and "1" also show loss × depositeThresold, for
                        // example 0.003 × 1000 = 3, followed by the unit.
                        maxSlip += "(" + formatScaled(multiplyAsStrings(Double.valueOf(loss), Double.valueOf(depositeThresold)), 6) + unit + ")";
                    }
                } else {
                    maxSlip = "";
                }
                // pointUnit "1" labels the penalty in points; any other value, including null,
                // labels it in yuan.
                if ("1".equals(pointUnit)) {
                    return String.format("允许损耗值：%1$s\n亏吨扣罚：%2$s积分/%3$s", maxSlip, point, unit);
                }
                return String.format("允许损耗值：%1$s\n亏吨扣罚：%2$s元/%3$s", maxSlip, point, unit);
            }
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * 返回两个double相乘的结果（高精度）
     */
    public static double multiplyAsStrings(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 格式化数字
     *
     * @param scale 显示位数
     */
    public static String formatScaled(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The   scale   must   be   a   positive   integer   or   zero");
        }
        if (scale == 0) {
            return new DecimalFormat("0").format(v);
        }
        // Any positive scale gives up to six decimals with trailing zeros dropped; scale only
        // changes the output when it is zero.
        return new DecimalFormat("0.######").format(v);
    }


    public static List<String> permilleLabels = new ArrayList<>();
    public static Map<String, String> labelToValue = new HashMap<>();
    public static Map<String, String> valueToLabel = new HashMap<>();

    static {
        for (int i = 0; i <= 30; i++) {
            String permille = "千分之" + i; // Label
            String value;
            // i/1000f is rendered in Float's string form, so 5 gives "0.005". Zero is set directly
            // so that its value is "0" and not "0.0".
            if (i == 0) {
                value = "0";
            } else {
                value = String.valueOf(i / 1000f); // Value
            }
            permilleLabels.add(permille);
            labelToValue.put(permille, value);
            valueToLabel.put(value, permille);
        }
    }
}
