/*
 * Static format checks for user input; each returns false for null, and String.matches needs the
 * whole string to fit the pattern.
 */
package com.mirovio.library.utils.assist;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public final class RegularExpression {

    /** 手机号码：1 开头的 11 位数字 */
    public static boolean isTelephone(String s) {
        // The second digit must be 3–9, so 13812345678 passes and 12812345678 fails.
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    /** 固定电话：区号 3-4 位（可带 -）+ 7-8 位号码 */
    public static boolean isPhoneNumber(String s) {
        return s != null && s.matches("0\\d{2,3}-?\\d{7,8}");
    }

    /** 密码：8-20 位，小写字母、大写字母、数字、符号至少三种 */
    public static boolean isPassword(String s) {
        // Only printable ASCII 0x21–0x7E is allowed, so any space rejects the password.
        if (s == null || s.length() < 8 || s.length() > 20 || !s.matches("[\\x21-\\x7e]+")) return false;
        int kinds = 0;
        if (Pattern.compile("[a-z]").matcher(s).find()) kinds++;
        if (Pattern.compile("[A-Z]").matcher(s).find()) kinds++;
        if (Pattern.compile("[0-9]").matcher(s).find()) kinds++;
        if (Pattern.compile("[^a-zA-Z0-9]").matcher(s).find()) kinds++;
        // For example abcdEF12 has three kinds and passes, while abcdefg1 has two and fails.
        return kinds >= 3;
    }

    /** 不含空白字符时为 true */
    public static boolean isIncludeSpace(String s) {
        return s != null && !s.matches(".*\\s.*");
    }

    /** 身份证号：18 位（末位可为 X）或 15 位数字 */
    public static boolean isIDCard(String s) {
        // Only the shape is checked; the trailing check character is not verified.
        return s != null && s.matches("\\d{17}[\\dXx]|\\d{15}");
    }

    /** 统一社会信用代码（18 位）或 15 位营业执照号 */
    public static boolean isYingyezhizhao(String s) {
        // Letters I, O, S, V and Z are excluded; 2 + 6 + 10 characters make 18.
        return s != null && s.matches("[0-9A-HJ-NPQRTUWXY]{2}\\d{6}[0-9A-HJ-NPQRTUWXY]{10}|\\d{15}");
    }

    /** 集装箱柜号：4 位字母 + 7 位数字 */
    public static boolean isGH(String s) {
        return s != null && s.matches("[A-Za-z]{4}\\d{7}");
    }

    /** 封条号：6-8 位数字或字母 */
    public static boolean isFTH(String s) {
        return s != null && s.matches("[A-Za-z0-9]{6,8}");
    }

    private RegularExpression() {
    }
}
