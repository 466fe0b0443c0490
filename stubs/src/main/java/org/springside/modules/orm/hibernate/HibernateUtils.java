// Stand-in for SpringSide 3 (org.springside.modules), written for this project's callers.
package org.springside.modules.orm.hibernate;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.springside.modules.orm.PropertyFilter;

/**
 * Helpers for the Hibernate DAOs.
 */
public final class HibernateUtils {

	/** Request parameters with this prefix are search conditions. */
	public static final String FILTER_PREFIX = "filter_";

	private HibernateUtils() {
	}

	/**
	 * Builds one {@link PropertyFilter} for every request parameter named
	 * {@code filter_<match><type>_<property>} whose value is not blank.
	 *
	 * @throws IllegalArgumentException if such a parameter has a bad name or value
	 */
	public static List<PropertyFilter> buildPropertyFilters(HttpServletRequest request) {
		List<PropertyFilter> filters = new ArrayList<PropertyFilter>();
		Enumeration<String> names = request.getParameterNames();
		while (names.hasMoreElements()) {
			String name = names.nextElement();
			if (name.startsWith(FILTER_PREFIX)) {
				String value = request.getParameter(name);
				if (StringUtils.isNotBlank(value)) {
					filters.add(new PropertyFilter(name.substring(FILTER_PREFIX.length()), value));
				}
			}
		}
		return filters;
	}
}
