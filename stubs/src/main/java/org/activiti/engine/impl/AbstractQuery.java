// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.impl.interceptor.Command;
import org.activiti.engine.impl.interceptor.CommandContext;
import org.activiti.engine.impl.interceptor.CommandExecutor;
import org.activiti.engine.query.Query;

/**
 * A query on one table: each criterion adds a condition with its parameters, the results are the
 * rows that meet all of them, turned into objects by {@link #toResult(Map)}.
 */
public abstract class AbstractQuery<T extends Query<?, ?>, U> implements Query<T, U> {

	protected final CommandExecutor commandExecutor;
	protected final String table;
	protected final List<String> conditions = new ArrayList<String>();
	protected final List<Object> parameters = new ArrayList<Object>();
	protected String orderBy;

	protected AbstractQuery(CommandExecutor commandExecutor, String table) {
		this.commandExecutor = commandExecutor;
		this.table = table;
	}

	protected abstract U toResult(Map<String, Object> row);

	@SuppressWarnings("unchecked")
	protected T where(String condition, Object... values) {
		for (Object value : values) {
			if (value == null) {
				throw new ActivitiException("query parameter of " + condition + " is null");
			}
		}
		// A criterion given twice adds a second condition joined by AND, so two different values
		// match no row, unlike Activiti, whose query keeps only the last value set.
		conditions.add(condition);
		parameters.addAll(Arrays.asList(values));
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	protected T orderBy(String column) {
		orderBy = column;
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public T desc() {
		if (orderBy == null) {
			throw new ActivitiException("desc() must follow an orderBy");
		}
		orderBy += " DESC";
		return (T) this;
	}

	protected String whereClause() {
		StringBuilder sql = new StringBuilder(" FROM ").append(table);
		for (int i = 0; i < conditions.size(); i++) {
			sql.append(i == 0 ? " WHERE " : " AND ").append(conditions.get(i));
		}
		return sql.toString();
	}

	public long count() {
		final String sql = "SELECT COUNT(*)" + whereClause();
		return ((Number) commandExecutor.execute(new Command<Object>() {
			public Object execute(CommandContext commandContext) {
				return commandContext.getDbSqlSession().selectValue(sql, parameters.toArray());
			}
		})).longValue();
	}

	public List<U> list() {
		return listPage(0, Integer.MAX_VALUE);
	}

	public List<U> listPage(int firstResult, int maxResults) {
		final String sql = "SELECT *" + whereClause() + (orderBy == null ? "" : " ORDER BY " + orderBy) + " LIMIT ? OFFSET ?";
		final List<Object> params = new ArrayList<Object>(parameters);
		params.add(maxResults);
		params.add(firstResult);
		return commandExecutor.execute(new Command<List<U>>() {
			public List<U> execute(CommandContext commandContext) {
				List<U> results = new ArrayList<U>();
				for (Map<String, Object> row : commandContext.getDbSqlSession().selectList(sql, params.toArray())) {
					results.add(toResult(row));
				}
				return results;
			}
		});
	}

	public U singleResult() {
		List<U> results = list();
		if (results.size() > 1) {
			throw new ActivitiException("Query return " + results.size() + " results instead of max 1");
		}
		return results.isEmpty() ? null : results.get(0);
	}
}
