/*
 * Parses date strings and reformats them for display, compares day-level dates with a day offset,
 * and tests whether one time falls within 48 hours after another. Each helper builds a fresh
 * SimpleDateFormat in the default locale and time zone and swallows errors. The display formatters
 * return "" on failure, while parseDate, formatDate and toDate return null.
 */
package com.tordaro.mer.common.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /** yyyy-MM-dd */
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    /** yyyy-MM-dd HH:mm:ss */
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 加减日期
     * @param before 起始日期
     * @param date 日期
     * @param days 增加或减去的天数
     * @return -1：before < date  0：before = date  1：before > date
     */
    public static int compareDateWithOffset(Object before, Object date, int days) {
        // toDate reduces both values to day precision, so times of day do not affect the result.
        // Example: when before is one day earlier than date, days = 1 gives 0 and days = 0 gives
        // -1. A negative days value moves before backwards.
        Date d1 = toDate(before, DATE_PATTERN);
        Date d2 = toDate(date, DATE_PATTERN);
        Calendar c = Calendar.getInstance();
        c.setTime(d1);
        c.add(Calendar.DAY_OF_YEAR, days);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(d2);
        int result = c.compareTo(c2);
        return result;
    }

    /** 转短时间格式：今年显示 21/02/04 18:33，非今年显示 2020/05/09 16:07 **/
    public static String formatShortDateTime(String oldDate) {
        DateFormat df;
        try {
            df = new SimpleDateFormat(DATE_TIME_PATTERN);
            Date old = df.parse(oldDate);
            Date now = new Date();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy/MM/dd HH:mm");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            // getYear counts years from 1900, but only equality is tested, so the offset cancels
            // out.
            int oldYear = old.getYear();
            int nowYear = now.getYear();
            // A date in the current calendar year uses the two-digit year format; any other year,
            // past or future, uses four digits.
            if (oldYear == nowYear) {
                return simpleDateFormat.format(old);
            } else {
                return simpleDateFormat2.format(old);
            }
        } catch (Exception e) {
        }
        return "";
    }

    /** 获取时间：Date **/
    public static Date parseDate(String source, String pattern) {
        DateFormat df;
        try {
            df = new SimpleDateFormat(pattern);
            // Returns null when the pattern is invalid or source does not parse.
            return df.parse(source);
        } catch (Exception e) {
        }
        return null;
    }

    /** 时间转月日：2020-05-09 16:07:00 >> 05-09 **/
    public static String formatMonthDay(String oldDate) {
        DateFormat df;
        try {
            df = new SimpleDateFormat(DATE_TIME_PATTERN);
            Date old = df.parse(oldDate);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
            return simpleDateFormat.format(old);
        } catch (Exception e) {
        }
        return "";
    }

    /** 时间转yyyy.MM.dd：2020-05-09 16:07:00 >> 2020.05.09 **/
    public static String formatDotDate(String oldDate) {
        DateFormat df;
        try {
            df = new SimpleDateFormat(DATE_TIME_PATTERN);
            Date old = df.parse(oldDate);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
            return simpleDateFormat.format(old);
        } catch (Exception e) {
        }
        return "";
    }

    public static String formatDate(Date date, String format) {
        SimpleDateFormat sdf;
        try {
            sdf = new SimpleDateFormat(format);
            // Returns null, not "", when the format is invalid or date is null.
            return sdf.format(date);
        } catch (Exception e) {
        }
        return null;
    }

    /** 时间转yyyy/MM/dd HH:mm：2020-05-09 16:07:00 >> 2020/05/09 16:07 **/
    public static String formatSlashDateTime(String oldDate) {
        DateFormat df;
        try {
            df = new SimpleDateFormat(DATE_TIME_PATTERN);
            Date old = df.parse(oldDate);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            return simpleDateFormat.format(old);
        } catch (Exception e) {
        }
        return "";
    }

    /** 判断dest是否在src之后48小时以内，时间以yyyy-M-d HH:mm:ss格式解析 **/
    public static boolean isWithin48Hours(String src, String dest) {
        boolean result = false;
        try {
            // The unpadded M and d also accept a single-digit month and day when parsing.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d HH:mm:ss");
            Date date1 = dateFormat.parse(src);
            Date date2 = dateFormat.parse(dest);
            long diff = date2.getTime() - date1.getTime();
            if (diff < 0L) {
                return result;
            } else {
                // Converts milliseconds to hours: 172,800,000 ms is exactly 48.0 and passes, while
                // one more millisecond fails. A dest earlier than src, or any parse error, returns
                // false.
                double ceil = (double) diff * 1.0D / 3600000.0D;
                if (ceil <= 48D) {
                    result = true;
                }
            }
        } catch (Exception exception) {
        }
        return result;
    }

    public static Date toDate(Object date, String pattern) {
        Date result = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        try {
            if (date instanceof Date) {
                // Formatting and then reparsing drops whatever the pattern does not hold, so with
                // DATE_PATTERN a Date at any time of day becomes midnight of that day. Any other
                // type, including null, yields null.
                String d = dateFormat.format(date);
                result = dateFormat.parse(d);
            } else if (date instanceof String) {
                result = dateFormat.parse((String) date);
            }
        } catch (Exception e) {
        }
        return result;
    }

}
