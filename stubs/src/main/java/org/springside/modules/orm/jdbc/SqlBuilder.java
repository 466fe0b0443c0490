// Stand-in for SpringSide 3 (org.springside.modules), written for this project's callers.
package org.springside.modules.orm.jdbc;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * Builds dynamic SQL from a template with optional parts.
 */
public final class SqlBuilder {

	/** An optional part: {@code /~ ... ~/}. */
	private static final Pattern OPTIONAL = Pattern.compile("/~(.*?)~/", Pattern.DOTALL);

	/** A named parameter inside a part: {@code :name} or {@code ${name}}. */
	private static final Pattern PARAM = Pattern.compile(":(\\w+)|\\$\\{(\\w+)\\}");

	private SqlBuilder() {
	}

	/**
	 * The template with each optional part {@code /~ ... ~/} kept (without its markers) only when
	 * every parameter named in it has a non-blank value in params, and dropped otherwise;
	 * parameters themselves are left in place for the caller to bind.
	 */
	public static String getSql(String template, Map<String, ?> params) {
		StringBuffer sql = new StringBuffer();
		Matcher part = OPTIONAL.matcher(template);
		while (part.find()) {
			String body = part.group(1);
			boolean keep = true;
			Matcher param = PARAM.matcher(body);
			while (param.find()) {
				String name = param.group(1) != null ? param.group(1) : param.group(2);
				Object value = params == null ? null : params.get(name);
				if (value == null || StringUtils.isBlank(value.toString())) {
					keep = false;
				}
			}
			part.appendReplacement(sql, Matcher.quoteReplacement(keep ? body : ""));
		}
		part.appendTail(sql);
		return sql.toString();
	}
}
