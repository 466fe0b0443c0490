package com.bramemex.genpact.wf.engine;

import org.activiti.engine.RepositoryService;
import org.activiti.engine.impl.repository.ProcessDefinitionEntity;

/**
 * Extends the standard repository service with a lookup that parses the stored definition resource
 * on every call.
 */
public interface ExtRepositoryService extends RepositoryService {

	/**
	 * retrieve the ProcessDefinitionEntity by parsing, each time, the process definition resource
	 * stored in database for the deployment of the given process definition
	 */
	ProcessDefinitionEntity getProcessDefinitionEntity(String processDefinitionId, String processDefinitionKey);
}
