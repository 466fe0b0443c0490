// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.interceptor;

import java.util.LinkedHashMap;
import java.util.Map;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.impl.cfg.HistorySession;
import org.activiti.engine.impl.cfg.ProcessEngineConfigurationImpl;
import org.activiti.engine.impl.cfg.RepositorySession;
import org.activiti.engine.impl.cfg.RuntimeSession;
import org.activiti.engine.impl.cfg.TaskSession;
import org.activiti.engine.impl.db.DbSqlSession;

/**
 * The sessions of one running command. The context of the command running on this thread is
 * {@link #current()}; a command run from inside another gets its own context.
 */
public class CommandContext {

	private static final ThreadLocal<CommandContext> CURRENT = new ThreadLocal<CommandContext>();

	protected final ProcessEngineConfigurationImpl processEngineConfiguration;
	protected final Map<Class<?>, Session> sessions = new LinkedHashMap<Class<?>, Session>();
	protected final CommandContext outer;

	public CommandContext(ProcessEngineConfigurationImpl processEngineConfiguration) {
		this.processEngineConfiguration = processEngineConfiguration;
		this.outer = CURRENT.get();
		CURRENT.set(this);
	}

	public static CommandContext current() {
		CommandContext context = CURRENT.get();
		if (context == null) {
			throw new ActivitiException("no command is running on this thread");
		}
		return context;
	}

	@SuppressWarnings("unchecked")
	public <T> T getSession(Class<T> sessionType) {
		Session session = sessions.get(sessionType);
		if (session == null) {
			SessionFactory factory = processEngineConfiguration.getSessionFactories().get(sessionType);
			if (factory == null) {
				throw new ActivitiException("no session factory for " + sessionType.getName());
			}
			session = factory.openSession();
			sessions.put(sessionType, session);
		}
		return (T) session;
	}

	public DbSqlSession getDbSqlSession() {
		return getSession(DbSqlSession.class);
	}

	public RepositorySession getRepositorySession() {
		return getSession(RepositorySession.class);
	}

	/** Runtime, task and history rows are all read and written by the SQL session. */
	public RuntimeSession getRuntimeSession() {
		return getDbSqlSession();
	}

	public TaskSession getTaskSession() {
		return getDbSqlSession();
	}

	public HistorySession getHistorySession() {
		return getDbSqlSession();
	}

	public ProcessEngineConfigurationImpl getProcessEngineConfiguration() {
		return processEngineConfiguration;
	}

	/**
	 * Flushes the sessions when the command succeeded (the transaction is the caller's); always
	 * closes them and gives the thread back to the outer command.
	 */
	public void close(boolean success) {
		try {
			if (success) {
				for (Session session : sessions.values()) {
					session.flush();
				}
			}
			for (Session session : sessions.values()) {
				session.close();
			}
		} finally {
			if (outer == null) {
				CURRENT.remove();
			} else {
				CURRENT.set(outer);
			}
		}
	}
}
