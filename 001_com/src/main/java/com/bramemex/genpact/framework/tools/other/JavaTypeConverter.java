package com.bramemex.genpact.framework.tools.other;

import com.bramemex.genpact.framework.common.utils.DateUtils;

/**
 * Converts a value read from a request, session or application to the type a process variable is
 * declared with: string, integer, long, double, boolean or date (yyyy-MM-dd[ HH:mm:ss]).
 */
public class JavaTypeConverter {

	/**
	 * the value as the type; null, values of another type than text and unknown types stay as they
	 * are, blank text is no number (null)
	 */
	public static Object convertValue(Object value, String type) {
		if (!(value instanceof String) || type == null) {
			return value;
		}
		// Trimmed first, so " 42 " converts to 42 and "   " counts as blank.
		String text = ((String) value).trim();
		if (type.equals("integer")) {
			// Integer.valueOf throws NumberFormatException on text like "1.5" or "12a", and on
			// values outside the int range.
			return text.isEmpty() ? null : Integer.valueOf(text);
		} else if (type.equals("long")) {
			return text.isEmpty() ? null : Long.valueOf(text);
		} else if (type.equals("double")) {
			return text.isEmpty() ? null : Double.valueOf(text);
		} else if (type.equals("boolean")) {
			// Boolean.valueOf is true only for "true" in any case. Anything else, blank included,
			// gives false.
			return Boolean.valueOf(text);
		} else if (type.equals("date")) {
			return DateUtils.doConvertToDate(text, null);
		}
		return value;
	}
}
