/*
 * Trims the label and removes every 米 character; a null label gives an empty string.
 */
package com.tordaro.mer.common.utils;

/**
 * 车长显示文字转车长代码："4.2米" >> "4.2"
 */
public class CodeUtils {

    public static String toCode(String label) {
        return label == null ? "" : label.trim().replace("米", "");
    }
}
