package com.bramemex.genpact.framework.common.workflow;

import java.util.Map;

import org.activiti.engine.runtime.ProcessInstance;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class WorkflowStarter {

	@Autowired
	private WorkflowEngineFacade workflowEngineFacade;

	/***
	 * 
	 * @param sso
	 *            the id who starts this instance
	 * @param processDefinitionKey
	 *            Unique process definition key
	 * @param variables
	 *            Variables to be set on the process instance on creation
	 * @return Returns the started process instance
	 */
	public ProcessInstance startProcessInstanceByKey(String sso, String processDefinitionKey,
			Map<String, Object> variables) {
		return workflowEngineFacade.startProcessInstanceByKey(sso, processDefinitionKey, variables);
	}

	/**
	 * 
	 * @param sso
	 *            the id who starts this instance
	 * @param processDefinitionKey
	 *            Unique process definition key
	 * @param businessKey
	 *            On process instance on creation
	 * @param variables
	 *            Variables to be set on the process instance on creation
	 * @return Returns the started process instance
	 */
	public ProcessInstance startProcessInstanceByKey(String sso, String processDefinitionKey, String businessKey,
			Map<String, Object> variables) {
		return workflowEngineFacade.startProcessInstanceByKey(sso, processDefinitionKey, businessKey, variables);
	}

	/**
	 * Starts a new process instance or restarts the one given by procInstId.
	 * 
	 * @param sso
	 *            the id who requests the modification
	 * @param processDefinitionKey
	 *            Unique process definition key
	 * @param procInstId
	 *            the id of process instance to be restarted
	 * @param variables
	 *            Variables to be set on the process instance on creation
	 * @return Returns the started process instance
	 */
	public ProcessInstance startOrRestartProcessInstance(String sso, String processDefinitionKey, String procInstId,
			Map<String, Object> variables) {

		return workflowEngineFacade.startOrRestartProcessInstance(sso, processDefinitionKey, procInstId, variables);
	}
}
