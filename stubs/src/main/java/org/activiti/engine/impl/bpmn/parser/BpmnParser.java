// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.bpmn.parser;

import org.activiti.engine.impl.el.ExpressionManager;

/**
 * Makes parses of BPMN 2.0 process XML whose expressions belong to the given manager.
 */
public class BpmnParser {

	protected final ExpressionManager expressionManager;

	public BpmnParser(ExpressionManager expressionManager) {
		this.expressionManager = expressionManager;
	}

	public BpmnParse createParse() {
		return new BpmnParse(expressionManager);
	}
}
