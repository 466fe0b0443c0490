/*
 * Starts an existing execution again, found by id, after setting the given variables on it. The
 * definition key, definition id and business key passed to the parent are all null, and this
 * execute does not use them.
 */
package com.bramemex.genpact.wf.engine.impl.cmd;

import java.util.Map;

import org.activiti.engine.impl.cfg.RuntimeSession;
import org.activiti.engine.impl.cmd.StartProcessInstanceCmd;
import org.activiti.engine.impl.interceptor.CommandContext;
import org.activiti.engine.impl.runtime.ExecutionEntity;
import org.activiti.engine.runtime.ProcessInstance;

public class RestartProcessInstanceCmd<T> extends StartProcessInstanceCmd<T> {
	protected String processInstanceId = null;

	public RestartProcessInstanceCmd(String processInstanceId,
			Map<String, Object> variables) {
		super(null, null, null, variables);
		this.processInstanceId = processInstanceId;
	}

	@Override
	public ProcessInstance execute(CommandContext commandContext) {
		RuntimeSession runtimeSession = commandContext.getRuntimeSession();
		ExecutionEntity processInstance = runtimeSession
				.findExecutionById(this.processInstanceId);

		// Null variables leave the execution's current variables as they are.
		if (variables != null) {
			processInstance.setVariables(variables);
		}
		processInstance.start();

		return processInstance;
	}
}
