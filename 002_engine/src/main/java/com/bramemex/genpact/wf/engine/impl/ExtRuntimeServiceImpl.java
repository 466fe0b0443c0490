/*
 * Replaces every start method of the runtime service so each starts through
 * ExtStartProcessInstanceCmd on the command executor. The by-key overloads pass the key first and
 * null for the id, the by-id overloads the reverse; business key and variables are passed as given
 * or as null. startOrRestartProcessInstance uses the five-argument constructor, which also carries
 * a process instance id.
 */
package com.bramemex.genpact.wf.engine.impl;

import com.bramemex.genpact.wf.engine.ExtRuntimeService;
import com.bramemex.genpact.wf.engine.impl.cmd.ExtStartProcessInstanceCmd;

import java.util.Map;

import org.activiti.engine.impl.RuntimeServiceImpl;
import org.activiti.engine.runtime.ProcessInstance;

public class ExtRuntimeServiceImpl extends RuntimeServiceImpl implements ExtRuntimeService {

	/**
	 * Example: startProcessInstanceByKey("leave") builds ExtStartProcessInstanceCmd("leave", null,
	 * null, null), the same command as the four-argument form with no business key and no
	 * variables.
	 */
	public ProcessInstance startProcessInstanceByKey(String processDefinitionKey) {
		return (ProcessInstance) commandExecutor.execute(new ExtStartProcessInstanceCmd(processDefinitionKey, null, null, null));
	}

	public ProcessInstance startProcessInstanceByKey(String processDefinitionKey, String businessKey) {
		return (ProcessInstance) commandExecutor.execute(new ExtStartProcessInstanceCmd(processDefinitionKey, null, businessKey, null));
	}

	public ProcessInstance startProcessInstanceByKey(String processDefinitionKey, Map<String, Object> variables) {
		return (ProcessInstance) commandExecutor.execute(new ExtStartProcessInstanceCmd(processDefinitionKey, null, null, variables));
	}

	public ProcessInstance startProcessInstanceByKey(String processDefinitionKey, String businessKey, Map<String, Object> variables) {
		return (ProcessInstance) commandExecutor.execute(new ExtStartProcessInstanceCmd(processDefinitionKey, null, businessKey, variables));
	}

	/**
	 * Id overloads put null in the key position so the command selects the definition by id.
	 */
	public ProcessInstance startProcessInstanceById(String processDefinitionId) {
		return (ProcessInstance) commandExecutor.execute(new ExtStartProcessInstanceCmd(null, processDefinitionId, null, null));
	}

	public ProcessInstance startProcessInstanceById(String processDefinitionId, String businessKey) {
		return (ProcessInstance) commandExecutor.execute(new ExtStartProcessInstanceCmd(null, processDefinitionId, businessKey, null));
	}

	public ProcessInstance startProcessInstanceById(String processDefinitionId, Map<String, Object> variables) {
		return (ProcessInstance) commandExecutor.execute(new ExtStartProcessInstanceCmd(null, processDefinitionId, null, variables));
	}

	public ProcessInstance startProcessInstanceById(String processDefinitionId, String businessKey,
			Map<String, Object> variables) {
		return (ProcessInstance) commandExecutor.execute(new ExtStartProcessInstanceCmd(null, processDefinitionId, businessKey, variables));
	}

	public ProcessInstance startOrRestartProcessInstance(String processDefinitionKey, String processInstanceId,
			Map<String, Object> variables) {
		// No business key is passed; the process instance id sits fourth and the variables fifth,
		// unlike the four-argument constructor where variables are fourth.
		return (ProcessInstance) commandExecutor.execute(new ExtStartProcessInstanceCmd(processDefinitionKey, null, null, processInstanceId, variables));
	}

}
