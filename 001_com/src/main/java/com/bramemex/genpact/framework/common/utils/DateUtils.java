package com.bramemex.genpact.framework.common.utils;

import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * Dates typed into the query forms.
 */
public class DateUtils {

	/**
	 * Accepted input formats, tried in this order.
	 */
	private static final String[] PATTERNS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" };

	/**
	 * Null or blank input gives null, which the queries read as "no filter"; any other text that
	 * is not yyyy-MM-dd or yyyy-MM-dd HH:mm:ss throws IllegalArgumentException.
	 */
	public static Date doConvertToDate(String value, Locale locale) {
		if (StringUtils.isBlank(value)) {
			return null;
		}
		try {
			// Strict parsing makes a day past the month's end, such as the 30th of February, fail
			// instead of rolling into the next month. The longer pattern is tried first.
			return org.apache.commons.lang.time.DateUtils.parseDateStrictly(value.trim(), PATTERNS);
		} catch (ParseException e) {
			// The checked ParseException is wrapped so callers need not declare it; the cause
			// stays attached.
			throw new IllegalArgumentException("Unparseable date: " + value, e);
		}
	}
}
