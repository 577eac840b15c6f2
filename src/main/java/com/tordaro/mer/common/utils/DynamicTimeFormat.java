/*
 * Formats a date with the underlying pattern, then rewrites the text relative to today. Today
 * shows only the time, the last two days get yesterday or day-before labels, and a day in the same
 * week gets a weekday name. Other days this year show month and day, and earlier years show the
 * full date. Each form puts a part-of-day label before the clock time, and the result is finally
 * wrapped in mFormat through String.format.
 */
package com.tordaro.mer.common.utils;

import androidx.annotation.NonNull;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DynamicTimeFormat extends SimpleDateFormat {
	public static Locale locale = Locale.CHINA;
	public static String[] weekNames = { "周日", "周一", "周二", "周三", "周四", "周五",
			"周六" };
	public static String[] dayPeriodNames = { "中午", "凌晨", "早上", "下午", "晚上" };
	private String mFormat = "%s";

	public DynamicTimeFormat() {
		// The three pattern pieces are joined with single spaces. format() splits on spaces and
		// expects the year, month-day and time pieces at indices 0, 1 and 2, so no piece may
		// contain a space itself.
		this("%s", "yyyy年", "M月d日", "HH:mm");
	}

	public DynamicTimeFormat(String format) {
		this();
		mFormat = format;
	}

	public DynamicTimeFormat(String year, String month, String day) {
		super(String.format(locale, "%s %s %s", year, month, day), locale);

	}

	public DynamicTimeFormat(String format, String year, String month,
			String day) {
		this(year, month, day);
		mFormat = format;
	}

	@Override
	public StringBuffer format(@NonNull Date date, @NonNull StringBuffer buffer, @NonNull FieldPosition field) {
		super.format(date, buffer, field);
		Calendar dateCalendar = this.calendar;
		Calendar currentCalendar = Calendar.getInstance();
		String time = "";

		// get am/pm string
		int currentHour = dateCalendar.get(Calendar.HOUR_OF_DAY);
		String dayPeriod;
		if (currentHour == 12) {
			dayPeriod = dayPeriodNames[0];
		} else {
			// Hours 0–5 map to index 1, 6–11 to 2, 13–17 to 3 and 18–23 to 4; for hour 15, 15/6+1
			// = 3. Only hour 12 takes index 0.
			dayPeriod = dayPeriodNames[currentHour / 6 + 1];
		}

		// get time
		String[] dateTime = buffer.toString().split(" ");
		time = dayPeriod + " " + dateTime[2];

		// date with time, and date with year and time
		String dayDate = dateTime[1] + " " + time;
		String fullDate = dateTime[0] + dayDate;
		buffer.delete(0, buffer.length());

		if (currentCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)) {
			// if the current year
			// the same month
			if (currentCalendar.get(Calendar.MONTH) == dateCalendar.get(Calendar.MONTH)) {
				// A negative difference, meaning a later day this month, falls to the default and
				// shows month and day.
				switch (currentCalendar.get(Calendar.DAY_OF_MONTH) - dateCalendar.get(Calendar.DAY_OF_MONTH)) {
					case 0 :
						buffer.append(time);
						break;

					case 1 :

						buffer.append("昨天 ");
						buffer.append(time);
						break;

					case 2 :
						buffer.append("前天 ");
						buffer.append(time);
						break;
					case 3 :
					case 4 :
					case 5 :
					case 6 :
						// same week of the month
						if (dateCalendar.get(Calendar.WEEK_OF_MONTH) == currentCalendar.get(Calendar.WEEK_OF_MONTH)) {
							int weekIndex = dateCalendar.get(Calendar.DAY_OF_WEEK);
							// DAY_OF_WEEK 1 is Sunday, which is shown as a date instead of a
							// weekday name.
							if (weekIndex != 1) {
								buffer.append(weekNames[weekIndex - 1]);
								buffer.append(' ');
								buffer.append(time);
							} else {
								buffer.append(dayDate);
							}
						} else {
							buffer.append(dayDate);
						}
						break;
					default :
						buffer.append(dayDate);
						break;
				}
			} else {
				buffer.append(dayDate);
			}
		} else {
			buffer.append(fullDate);
		}
		// Appending the wrapped copy and then deleting the original prefix replaces the content in
		// place, so the caller's buffer object is the one returned.
		int length = buffer.length();
		buffer.append(String.format(locale, mFormat, buffer.toString()));
		buffer.delete(0, length);
		return buffer;
	}

}
