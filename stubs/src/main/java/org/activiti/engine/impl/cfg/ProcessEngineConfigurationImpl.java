// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.cfg;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.activiti.engine.ProcessEngine;
import org.activiti.engine.impl.FormServiceImpl;
import org.activiti.engine.impl.HistoryServiceImpl;
import org.activiti.engine.impl.IdentityServiceImpl;
import org.activiti.engine.impl.ManagementServiceImpl;
import org.activiti.engine.impl.RepositoryServiceImpl;
import org.activiti.engine.impl.RuntimeServiceImpl;
import org.activiti.engine.impl.ServiceImpl;
import org.activiti.engine.impl.TaskServiceImpl;
import org.activiti.engine.impl.el.ExpressionManager;
import org.activiti.engine.impl.interceptor.CommandExecutor;
import org.activiti.engine.impl.interceptor.SessionFactory;

/**
 * What the engine is built from: data source, session factories, command executor, services.
 * Subclasses give the session factories, the command executor and the repository, runtime and
 * task services, and build the engine.
 */
public abstract class ProcessEngineConfigurationImpl {

	protected DataSource dataSource;
	protected IdGenerator idGenerator = new IdGenerator();
	protected ExpressionManager expressionManager = new ExpressionManager();
	protected Map<Class<?>, SessionFactory> sessionFactories = new HashMap<Class<?>, SessionFactory>();
	protected CommandExecutor commandExecutor;

	protected RepositoryServiceImpl repositoryService;
	protected RuntimeServiceImpl runtimeService;
	protected TaskServiceImpl taskService;
	protected HistoryServiceImpl historyService = new HistoryServiceImpl();
	protected IdentityServiceImpl identityService = new IdentityServiceImpl();
	protected FormServiceImpl formService = new FormServiceImpl();
	protected ManagementServiceImpl managementService = new ManagementServiceImpl();

	public abstract ProcessEngine buildProcessEngine();

	/** Hands the command executor to the services. */
	protected void init() {
		// Only the command executor is handed out here, while Activiti's init also builds the id
		// generator, data source, session factories and command executor itself.
		for (ServiceImpl service : new ServiceImpl[] { repositoryService, runtimeService, taskService, historyService,
				identityService, formService, managementService }) {
			service.setCommandExecutor(commandExecutor);
		}
	}

	public void addSessionFactory(Class<?> sessionType, SessionFactory sessionFactory) {
		sessionFactories.put(sessionType, sessionFactory);
	}

	public Map<Class<?>, SessionFactory> getSessionFactories() {
		return sessionFactories;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public IdGenerator getIdGenerator() {
		return idGenerator;
	}

	public ExpressionManager getExpressionManager() {
		return expressionManager;
	}

	public void setCommandExecutor(CommandExecutor commandExecutor) {
		this.commandExecutor = commandExecutor;
	}

	public HistoryServiceImpl getHistoryService() {
		return historyService;
	}

	public IdentityServiceImpl getIdentityService() {
		return identityService;
	}

	public FormServiceImpl getFormService() {
		return formService;
	}

	public ManagementServiceImpl getManagementService() {
		return managementService;
	}
}
