// Stand-in for SpringSide 3 (org.springside.modules), written for this project's callers.
package org.springside.modules.orm;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;

/**
 * One search condition, parsed from a name such as {@code LIKES_name} or
 * {@code EQI_id_OR_parentId}: a match type (EQ, LIKE, LT, GT, LE, GE), a value type
 * (S String, I Integer, L Long, N Double, D Date, B Boolean), then one or more property names
 * joined by {@code _OR_}.
 */
public class PropertyFilter {

	/** How the property is compared with the value. */
	public enum MatchType {
		EQ, LIKE, LT, GT, LE, GE
	}

	/** Type the value is converted to. */
	public enum PropertyType {
		S(String.class), I(Integer.class), L(Long.class), N(Double.class), D(Date.class), B(Boolean.class);

		private final Class<?> type;

		PropertyType(Class<?> type) {
			this.type = type;
		}

		public Class<?> getValue() {
			return type;
		}
	}

	/** Separator between several property names, which are OR-ed. */
	public static final String OR_SEPARATOR = "_OR_";

	private static final String[] DATE_PATTERNS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" };

	private final MatchType matchType;
	private final PropertyType propertyType;
	private final List<String> propertyNames;
	private final Object matchValue;

	/**
	 * @param filterName e.g. {@code EQS_loginName} or {@code LIKES_name_OR_sso}
	 * @param value the value as text, converted to the type the name gives
	 * @throws IllegalArgumentException if the name or the value cannot be parsed
	 */
	public PropertyFilter(String filterName, String value) {
		String code = StringUtils.substringBefore(filterName, "_");
		String names = StringUtils.substringAfter(filterName, "_");
		if (code.length() < 3 || StringUtils.isBlank(names)) {
			throw new IllegalArgumentException("Filter name " + filterName + " is not <match><type>_<property>");
		}
		try {
			matchType = MatchType.valueOf(code.substring(0, code.length() - 1));
			propertyType = PropertyType.valueOf(code.substring(code.length() - 1));
		} catch (IllegalArgumentException e) {
			throw new IllegalArgumentException("Filter name " + filterName + " has an unknown match or value type", e);
		}
		propertyNames = Arrays.asList(StringUtils.splitByWholeSeparator(names, OR_SEPARATOR));
		for (String name : propertyNames) {
			if (StringUtils.isBlank(name)) {
				throw new IllegalArgumentException("Filter name " + filterName + " has an empty property name");
			}
		}
		matchValue = convert(value, propertyType);
	}

	private static Object convert(String value, PropertyType type) {
		if (value == null) {
			return null;
		}
		String v = value.trim();
		try {
			switch (type) {
			case I:
				return Integer.valueOf(v);
			case L:
				return Long.valueOf(v);
			case N:
				return Double.valueOf(v);
			case D:
				return DateUtils.parseDateStrictly(v, DATE_PATTERNS);
			case B:
				return Boolean.valueOf(v);
			default:
				return value;
			}
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Cannot convert '" + value + "' to " + type.getValue().getSimpleName(), e);
		} catch (ParseException e) {
			throw new IllegalArgumentException("Cannot convert '" + value + "' to a date", e);
		}
	}

	public MatchType getMatchType() {
		return matchType;
	}

	/** The value, already converted. */
	public Object getMatchValue() {
		return matchValue;
	}

	public List<String> getPropertyNames() {
		return propertyNames;
	}
}
