/*
 * Returns a unit label chosen by an exact match on "1", so null, blank or "01" all give the yuan
 * label.
 */
package com.tordaro.mer.common.utils;

/**
 * 金额单位：月结运单以积分结算，其余以元结算
 */
public class UnitUtils {

    /** isMonthly "1" >> "积分"，其余 >> "元" */
    public static String formatUnit(String isMonthly) {
        return "1".equals(isMonthly) ? "积分" : "元";
    }
}
