// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.db;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.activiti.engine.impl.interceptor.SessionFactory;
import org.activiti.engine.impl.repository.ProcessDefinitionEntity;

/**
 * Holds the parsed process definitions by id for all repository sessions that subclasses open.
 */
public abstract class DbRepositorySessionFactory implements SessionFactory {

	protected final Map<String, ProcessDefinitionEntity> processDefinitionCache = new ConcurrentHashMap<String, ProcessDefinitionEntity>();

	public Map<String, ProcessDefinitionEntity> getProcessDefinitionCache() {
		return processDefinitionCache;
	}
}
