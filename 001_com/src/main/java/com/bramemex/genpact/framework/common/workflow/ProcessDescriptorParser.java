/*
 * Parses a BPMN process diagram stream with Activiti's BpmnParser, building a fresh expression
 * manager and a new empty deployment on each call. It returns the executed parse, which holds the
 * parsed process definitions.
 */
package com.bramemex.genpact.framework.common.workflow;

import java.io.InputStream;

import org.activiti.engine.impl.bpmn.parser.BpmnParse;
import org.activiti.engine.impl.bpmn.parser.BpmnParser;
import org.activiti.engine.impl.el.ExpressionManager;
import org.activiti.engine.impl.repository.DeploymentEntity;

public class ProcessDescriptorParser {

	public BpmnParse parseProcessDescriptor(InputStream diagInputStream) {
		ExpressionManager expressionManager = new ExpressionManager();
		DeploymentEntity de = new DeploymentEntity();
		BpmnParser parser = new BpmnParser(expressionManager);
		BpmnParse parse = parser.createParse();
		parse.sourceInputStream(diagInputStream);
		// The stream and the deployment must both be set before execute() runs.
		parse.deployment(de);
		return parse.execute();
	}

}
