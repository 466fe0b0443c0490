package com.bramemex.genpact.framework.common.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * 日期工具类.
 */
public class DateUtils {

	/**
	 * Accepted input formats, tried in this order.
	 */
	private static final String[] PATTERNS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" };

	/**
	 * 字符串转换为日期. Null or blank input gives null, which the queries read as "no
	 * filter"; any other text that is not yyyy-MM-dd or yyyy-MM-dd HH:mm:ss throws
	 * IllegalArgumentException.
	 */
	public static Date doConvertToDate(String value, Locale locale) {
		if (StringUtils.isBlank(value)) {
			return null;
		}
		String text = value.trim();
		for (String pattern : PATTERNS) {
			SimpleDateFormat format = new SimpleDateFormat(pattern,
					locale == null ? Locale.getDefault() : locale);
			format.setLenient(false);
			ParsePosition pos = new ParsePosition(0);
			Date date = format.parse(text, pos);
			// The whole text must match, so "2012-01-01 10" is refused rather than cut short.
			if (date != null && pos.getIndex() == text.length()) {
				return date;
			}
		}
		throw new IllegalArgumentException("Unparseable date: " + value);
	}
}
