// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.db;

import java.io.ByteArrayInputStream;
import java.util.Map;

import org.activiti.engine.impl.bpmn.parser.BpmnParser;
import org.activiti.engine.impl.cfg.RepositorySession;
import org.activiti.engine.impl.interceptor.CommandContext;
import org.activiti.engine.impl.interceptor.Session;
import org.activiti.engine.impl.repository.ProcessDefinitionEntity;

/**
 * Finds definition rows and hands out their parsed, runnable form.
 */
public class DbRepositorySession implements RepositorySession, Session {

	protected final DbRepositorySessionFactory dbRepositorySessionFactory;

	public DbRepositorySession(DbRepositorySessionFactory dbRepositorySessionFactory) {
		this.dbRepositorySessionFactory = dbRepositorySessionFactory;
	}

	public ProcessDefinitionEntity findDeployedProcessDefinitionById(String processDefinitionId) {
		return find("SELECT * FROM ACT_RE_PROCDEF WHERE ID_ = ?", processDefinitionId);
	}

	public ProcessDefinitionEntity findDeployedLatestProcessDefinitionByKey(String processDefinitionKey) {
		return find("SELECT * FROM ACT_RE_PROCDEF WHERE KEY_ = ? ORDER BY VERSION_ DESC LIMIT 1", processDefinitionKey);
	}

	protected ProcessDefinitionEntity find(String sql, String param) {
		Map<String, Object> row = CommandContext.current().getDbSqlSession().selectOne(sql, param);
		// A missing row gives null in this stub, while Activiti's repository session throws an
		// ActivitiException for an unknown definition id or for a key with no deployed process.
		return row == null ? null : resolveProcessDefinition(new ProcessDefinitionEntity(row));
	}

	/**
	 * The parsed definition for a definition row: from the cache, or parsed from the stored
	 * resource and cached.
	 */
	protected ProcessDefinitionEntity resolveProcessDefinition(ProcessDefinitionEntity processDefinition) {
		Map<String, ProcessDefinitionEntity> cache = dbRepositorySessionFactory.getProcessDefinitionCache();
		ProcessDefinitionEntity parsed = cache.get(processDefinition.getId());
		if (parsed == null) {
			CommandContext context = CommandContext.current();
			byte[] bytes = context.getDbSqlSession().findResource(processDefinition.getDeploymentId(),
					processDefinition.getResourceName());
			parsed = new BpmnParser(context.getProcessEngineConfiguration().getExpressionManager()).createParse()
					.sourceInputStream(new ByteArrayInputStream(bytes)).execute().getProcessDefinition(processDefinition.getKey());
			parsed.copyDeployedState(processDefinition);
			cache.put(parsed.getId(), parsed);
		}
		return parsed;
	}

	public void flush() {
	}

	public void close() {
	}
}
