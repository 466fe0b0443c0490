// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.el;

import javax.el.ELException;
import javax.el.ValueExpression;

import org.activiti.engine.ActivitiException;

/**
 * A text with ${...} parts, or a plain literal.
 */
public class Expression {

	protected final ValueExpression valueExpression;
	protected final ExpressionManager expressionManager;

	public Expression(ValueExpression valueExpression, ExpressionManager expressionManager) {
		this.valueExpression = valueExpression;
		this.expressionManager = expressionManager;
	}

	/** The value with names taken from the variables of the scope (may be null), then the beans. */
	public Object getValue(VariableScope variableScope) {
		try {
			return valueExpression.getValue(expressionManager.createElContext(variableScope));
		} catch (ELException e) {
			throw new ActivitiException("Error while evaluating expression: " + getExpressionText(), e);
		}
	}

	public String getExpressionText() {
		return valueExpression.getExpressionString();
	}
}
