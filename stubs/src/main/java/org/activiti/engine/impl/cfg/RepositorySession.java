// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.cfg;

import org.activiti.engine.impl.repository.ProcessDefinitionEntity;

/**
 * Deployed process definitions, parsed and ready to run.
 */
public interface RepositorySession {

	/** Null when there is no definition with this id. */
	ProcessDefinitionEntity findDeployedProcessDefinitionById(String processDefinitionId);

	/** The highest version of the key, null when none is deployed. */
	ProcessDefinitionEntity findDeployedLatestProcessDefinitionByKey(String processDefinitionKey);
}
