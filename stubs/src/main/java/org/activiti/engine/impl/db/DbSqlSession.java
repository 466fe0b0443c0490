// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.db;

import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Collections;
import java.util.IdentityHashMap;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.history.HistoricProcessInstance;
import org.activiti.engine.impl.cfg.HistorySession;
import org.activiti.engine.impl.cfg.RuntimeSession;
import org.activiti.engine.impl.cfg.TaskSession;
import org.activiti.engine.impl.history.HistoricProcessInstanceEntity;
import org.activiti.engine.impl.interceptor.Session;
import org.activiti.engine.impl.runtime.ExecutionEntity;
import org.activiti.engine.impl.task.TaskEntity;
import org.apache.ibatis.session.SqlSession;

/**
 * Plain SQL on the connection of a MyBatis session. Reads run at once; writes are kept in the
 * order they were asked for and run at {@link #flush()}, so an insert writes the state its
 * object has when the command ends. Executions and tasks read in a command are cached, a task
 * deleted in it among them.
 */
public class DbSqlSession implements Session, RuntimeSession, TaskSession, HistorySession {

	protected final DbSqlSessionFactory dbSqlSessionFactory;
	protected final SqlSession sqlSession;
	protected final List<Runnable> writes = new ArrayList<Runnable>();
	protected final Set<Object> updated = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
	protected final Map<String, Object> cache = new HashMap<String, Object>();

	public DbSqlSession(DbSqlSessionFactory dbSqlSessionFactory) {
		this.dbSqlSessionFactory = dbSqlSessionFactory;
		this.sqlSession = dbSqlSessionFactory.getSqlSessionFactory().openSession();
	}

	public void insert(final PersistentObject object) {
		writes.add(new Runnable() {
			public void run() {
				insertNow(object.getTableName(), object.getPersistentState());
			}
		});
	}

	/** a row with the given columns, written at flush */
	public void insert(final String table, final Map<String, Object> columns) {
		writes.add(new Runnable() {
			public void run() {
				insertNow(table, columns);
			}
		});
	}

	/** writes the state of a read object at flush; asking twice writes once */
	public void update(final PersistentObject object) {
		if (updated.add(object)) {
			writes.add(new Runnable() {
				public void run() {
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
				}
			});
		}
	}

	/** a statement run at flush, in order with the inserts and updates */
	public void execute(final String sql, final Object... params) {
		addWrite(new Runnable() {
			public void run() {
				executeUpdate(sql, params);
			}
		});
	}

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
		try {
			PreparedStatement statement = prepare(sql, params);
			try {
				return statement.executeUpdate();
			} finally {
				statement.close();
			}
		} catch (SQLException e) {
			throw new ActivitiException("could not run " + sql, e);
		}
	}

	public List<Map<String, Object>> selectList(String sql, Object... params) {
		try {
			PreparedStatement statement = prepare(sql, params);
			try {
				ResultSet rs = statement.executeQuery();
				ResultSetMetaData meta = rs.getMetaData();
				List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
				while (rs.next()) {
					Map<String, Object> row = new HashMap<String, Object>();
					for (int i = 1; i <= meta.getColumnCount(); i++) {
						Object value = rs.getObject(i);
						if (value instanceof Blob) {
							value = ((Blob) value).getBytes(1, (int) ((Blob) value).length());
						}
						row.put(meta.getColumnLabel(i).toUpperCase(), value);
					}
					rows.add(row);
				}
				return rows;
			} finally {
				statement.close();
			}
		} catch (SQLException e) {
			throw new ActivitiException("could not run " + sql, e);
		}
	}

	public Map<String, Object> selectOne(String sql, Object... params) {
		List<Map<String, Object>> rows = selectList(sql, params);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** the first column of the first row, or null */
	public Object selectValue(String sql, Object... params) {
		Map<String, Object> row = selectOne(sql, params);
		return row == null || row.isEmpty() ? null : row.values().iterator().next();
	}

	protected PreparedStatement prepare(String sql, Object... params) throws SQLException {
		Connection connection = sqlSession.getConnection();
		PreparedStatement statement = connection.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			Object param = params[i];
			if (param instanceof Date && !(param instanceof Timestamp)) {
				param = new Timestamp(((Date) param).getTime());
			}
			statement.setObject(i + 1, param);
		}
		return statement;
	}

	public void cache(String id, Object object) {
		cache.put(object.getClass().getName() + id, object);
	}

	public ExecutionEntity findExecutionById(String executionId) {
		ExecutionEntity execution = (ExecutionEntity) cache.get(ExecutionEntity.class.getName() + executionId);
		if (execution == null) {
			Map<String, Object> row = selectOne("SELECT * FROM ACT_RU_EXECUTION WHERE ID_ = ?", executionId);
			if (row != null) {
				execution = new ExecutionEntity(row);
				cache(executionId, execution);
			}
		}
		return execution;
	}

	public TaskEntity findTaskById(String taskId) {
		TaskEntity task = (TaskEntity) cache.get(TaskEntity.class.getName() + taskId);
		if (task == null) {
			Map<String, Object> row = selectOne("SELECT * FROM ACT_RU_TASK WHERE ID_ = ?", taskId);
			if (row != null) {
				task = new TaskEntity(row);
				cache(taskId, task);
			}
		}
		return task;
	}

	public HistoricProcessInstance findHistoricProcessInstance(String processInstanceId) {
		Map<String, Object> row = selectOne("SELECT * FROM ACT_HI_PROCINST WHERE ID_ = ?", processInstanceId);
		return row == null ? null : new HistoricProcessInstanceEntity(row);
	}

	public void flush() {
		for (int i = 0; i < writes.size(); i++) {
			writes.get(i).run();
		}
		writes.clear();
		updated.clear();
	}

	public void commit() {
		sqlSession.commit();
	}

	public void rollback() {
		sqlSession.rollback();
	}

	public void close() {
		sqlSession.close();
	}
}
