// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.history.HistoricProcessInstance;
import org.activiti.engine.impl.cfg.HistorySession;
import org.activiti.engine.impl.cfg.RuntimeSession;
import org.activiti.engine.impl.cfg.TaskSession;
import org.activiti.engine.impl.history.HistoricProcessInstanceEntity;
import org.activiti.engine.impl.interceptor.Session;
import org.activiti.engine.impl.runtime.ExecutionEntity;
import org.activiti.engine.impl.task.TaskEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;

/**
 * Plain SQL, through a JdbcTemplate, on the connection of a MyBatis session. Reads run at once;
 * writes are kept in the order they were asked for and run at {@link #flush()}, so an insert
 * writes the state its object has when the command ends. Executions and tasks read in a command
 * are cached, a task deleted in it among them. Subclasses close the session.
 */
public abstract class DbSqlSession implements Session, RuntimeSession, TaskSession, HistorySession {

	protected final JdbcTemplate jdbcTemplate;
	protected final List<Runnable> writes = new ArrayList<Runnable>();
	protected final Map<String, Object> cache = new HashMap<String, Object>();

	public DbSqlSession(DbSqlSessionFactory dbSqlSessionFactory) {
		jdbcTemplate = new JdbcTemplate(new SingleConnectionDataSource(dbSqlSessionFactory.getSqlSessionFactory().openSession()
				.getConnection(), true));
	}

	/** Writes the state of the object as a new row at flush. */
	public void insert(final PersistentObject object) {
		addWrite(() -> insertNow(object.getTableName(), object.getPersistentState()));
	}

	/** Writes the state of a read object at flush. */
	public void update(final PersistentObject object) {
		// Unlike Activiti, which checks and raises REV_ and throws on a concurrent change, this
		// checks no revision.
		addWrite(() -> {
			Map<String, Object> state = new LinkedHashMap<String, Object>(object.getPersistentState());
			Object id = state.remove("ID_");
			StringBuilder sql = new StringBuilder("UPDATE ").append(object.getTableName()).append(" SET ");
			for (String column : state.keySet()) {
				sql.append(column).append(" = ?, ");
			}
			sql.setLength(sql.length() - 2);
			List<Object> params = new ArrayList<Object>(state.values());
			params.add(id);
			executeUpdate(sql.append(" WHERE ID_ = ?").toString(), params.toArray());
		});
	}

	/** A write run at flush, in order with the inserts and updates. */
	public void addWrite(Runnable write) {
		writes.add(write);
	}

	public void insertNow(String table, Map<String, Object> state) {
		StringBuilder sql = new StringBuilder("INSERT INTO ").append(table).append(" (");
		StringBuilder values = new StringBuilder();
		for (String column : state.keySet()) {
			sql.append(column).append(", ");
			values.append("?, ");
		}
		sql.setLength(sql.length() - 2);
		values.setLength(values.length() - 2);
		executeUpdate(sql.append(") VALUES (").append(values).append(")").toString(), state.values().toArray());
	}

	public int executeUpdate(String sql, Object... params) {
		return jdbcTemplate.update(sql, params);
	}

	public List<Map<String, Object>> selectList(String sql, Object... params) {
		return jdbcTemplate.queryForList(sql, params);
	}

	public Map<String, Object> selectOne(String sql, Object... params) {
		List<Map<String, Object>> rows = selectList(sql, params);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** The first column of the first row, or null. */
	public Object selectValue(String sql, Object... params) {
		Map<String, Object> row = selectOne(sql, params);
		return row == null || row.isEmpty() ? null : row.values().iterator().next();
	}

	/** The bytes of a resource of a deployment, or an ActivitiException when there is none. */
	public byte[] findResource(String deploymentId, String resourceName) {
		byte[] bytes = (byte[]) selectValue("SELECT BYTES_ FROM ACT_GE_BYTEARRAY WHERE DEPLOYMENT_ID_ = ? AND NAME_ = ?",
				deploymentId, resourceName);
		if (bytes == null) {
			throw new ActivitiException("no resource " + resourceName + " in deployment " + deploymentId);
		}
		return bytes;
	}

	public void cache(String id, Object object) {
		cache.put(object.getClass().getName() + id, object);
	}

	public ExecutionEntity findExecutionById(String executionId) {
		return find(ExecutionEntity.class, "ACT_RU_EXECUTION", executionId, ExecutionEntity::new);
	}

	public TaskEntity findTaskById(String taskId) {
		return find(TaskEntity.class, "ACT_RU_TASK", taskId, TaskEntity::new);
	}

	/** The object of the row with this id, from the cache or read and cached. */
	protected <T> T find(Class<T> type, String table, String id, Function<Map<String, Object>, T> create) {
		T object = type.cast(cache.get(type.getName() + id));
		if (object == null) {
			Map<String, Object> row = selectOne("SELECT * FROM " + table + " WHERE ID_ = ?", id);
			if (row != null) {
				object = create.apply(row);
				cache(id, object);
			}
		}
		return object;
	}

	public HistoricProcessInstance findHistoricProcessInstance(String processInstanceId) {
		Map<String, Object> row = selectOne("SELECT * FROM ACT_HI_PROCINST WHERE ID_ = ?", processInstanceId);
		return row == null ? null : new HistoricProcessInstanceEntity(row);
	}

	public void flush() {
		// Writes run in the order they were asked for, while Activiti runs all inserts, then
		// updates, then deletes.
		for (int i = 0; i < writes.size(); i++) {
			writes.get(i).run();
		}
		writes.clear();
	}
}
