// Stand-in for SpringSide 3 (org.springside.modules), written for this project's callers.
package org.springside.modules.orm.jdbc;

import java.util.Map;

/**
 * SQL from a template.
 */
public final class SqlBuilder {

	private SqlBuilder() {
	}

	/** The template as it is: its {@code :name} parameters are left for the caller to bind. */
	public static String getSql(String template, Map<String, ?> params) {
		return template;
	}
}
