package com.bj.utls;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats and parses dates; the default pattern is yyyy-MM-dd HH:mm:ss. A null date formats as an
 * empty string and text that does not parse gives null.
 */
public class DateHelper {

	public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

	public static String formatDate(Date date) {
		return formatDate(date, DEFAULT_PATTERN);
	}

	public static String formatDate(Date date, String pattern) {
		return date == null ? "" : new SimpleDateFormat(pattern).format(date);
	}

	public static Date parseDate(String text) {
		return parseDate(text, DEFAULT_PATTERN);
	}

	public static Date parseDate(String text, String pattern) {
		return parseDate(text, pattern, Locale.getDefault());
	}

	public static Date parseDate(String text, String pattern, Locale locale) {
		try {
			return new SimpleDateFormat(pattern, locale).parse(text.trim());
		} catch (ParseException | NullPointerException e) {
			return null;
		}
	}
}
