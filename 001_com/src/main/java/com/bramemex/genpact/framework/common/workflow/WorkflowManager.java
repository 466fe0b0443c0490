/*
 * Thin transactional wrapper over WorkflowEngineFacade for deleting process instances, closing the
 * engine and deploying process definitions.
 */
package com.bramemex.genpact.framework.common.workflow;

import org.activiti.engine.repository.Deployment;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class WorkflowManager {

	@Autowired
	private WorkflowEngineFacade workflowEngineFacade;

	public void deleteProcessInstanceById(String processInstanceId) {
		workflowEngineFacade.deleteProcessInstanceById(processInstanceId);
	}

	public void closeWorkflowEngine() {
		workflowEngineFacade.closeProcessEngine();
	}

	/**
	 * Deploys the descriptor, then resolves the new deployment to its process definition, so the
	 * caller gets the definition id rather than the deployment id.
	 */
	public String deployProcessDefDescriptor(String processName, String descriptor) {
		Deployment dm = workflowEngineFacade.deployProcessDefDecriptor(processName, descriptor);
		return workflowEngineFacade.getProcessDefinitionByDeploymentId(dm.getId()).getId();
	}

}
