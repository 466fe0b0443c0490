// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.repository;

import org.activiti.engine.query.Query;

public interface ProcessDefinitionQuery extends Query<ProcessDefinitionQuery, ProcessDefinition> {

	ProcessDefinitionQuery processDefinitionId(String processDefinitionId);

	ProcessDefinitionQuery processDefinitionKey(String processDefinitionKey);

	ProcessDefinitionQuery processDefinitionCategory(String processDefinitionCategory);

	ProcessDefinitionQuery processDefinitionName(String processDefinitionName);

	ProcessDefinitionQuery processDefinitionVersion(Integer processDefinitionVersion);

	ProcessDefinitionQuery deploymentId(String deploymentId);

	/** Only the highest version of each key. */
	ProcessDefinitionQuery latestVersion();

	ProcessDefinitionQuery orderByProcessDefinitionName();
}
