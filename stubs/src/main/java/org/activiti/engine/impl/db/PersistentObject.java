// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.db;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A row of an engine table: its columns by name, ID_ among them.
 */
public interface PersistentObject {

	String getTableName();

	Map<String, Object> getPersistentState();

	/** Columns from name, value pairs, in their order. */
	static Map<String, Object> columns(Object... namesAndValues) {
		Map<String, Object> columns = new LinkedHashMap<String, Object>();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			columns.put((String) namesAndValues[i], namesAndValues[i + 1]);
		}
		return columns;
	}
}
