/*
 * Parses a BPMN descriptor stream into a ProcessDefinitionEntity without deploying it. A fresh
 * ExpressionManager and a new, empty DeploymentEntity are handed to a new BpmnParser. The result
 * is the definition the parse produced for the given key, and none of the command context's
 * sessions are touched.
 */
package com.bramemex.genpact.wf.engine.impl.cmd;

import java.io.InputStream;

import org.activiti.engine.impl.bpmn.parser.BpmnParse;
import org.activiti.engine.impl.bpmn.parser.BpmnParser;
import org.activiti.engine.impl.el.ExpressionManager;
import org.activiti.engine.impl.interceptor.Command;
import org.activiti.engine.impl.interceptor.CommandContext;
import org.activiti.engine.impl.repository.DeploymentEntity;
import org.activiti.engine.impl.repository.ProcessDefinitionEntity;

public class ParseProcessDescriptorCmd<T> implements
		Command<ProcessDefinitionEntity> {
	protected String processDefinitionId;

	protected String processDefinitionKey;

	protected InputStream processDefinitionDescriptor;

	public ParseProcessDescriptorCmd(String processDefinitionId,
			String processDefinitionKey,
			InputStream processDefinitionDescriptor) {
		this.processDefinitionId = processDefinitionId;
		this.processDefinitionKey = processDefinitionKey;
		this.processDefinitionDescriptor = processDefinitionDescriptor;
	}

	/**
	 * The result is whatever getProcessDefinition returns for the key; processDefinitionId plays
	 * no part.
	 */
	public ProcessDefinitionEntity execute(CommandContext commandContext) {
		ExpressionManager expressionManager = new ExpressionManager();
		DeploymentEntity de = new DeploymentEntity();
		BpmnParser parser = new BpmnParser(expressionManager);
		BpmnParse parse = parser.createParse();
		// The stream is read here but not closed, so the caller keeps ownership of it.
		parse.sourceInputStream(this.processDefinitionDescriptor);
		// The parse needs a deployment to attach definitions to; this one is never saved in this
		// code.
		parse.deployment(de);
		BpmnParse bpmnParse = parse.execute();
		return bpmnParse.getProcessDefinition(this.processDefinitionKey);
	}

}
