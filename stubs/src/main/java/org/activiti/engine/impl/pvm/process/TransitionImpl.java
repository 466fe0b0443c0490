// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.pvm.process;

import org.activiti.engine.impl.el.Expression;

/**
 * A sequence flow; one with a condition is taken only when the condition is true.
 */
public class TransitionImpl {

	protected final ActivityImpl destination;
	protected final Expression condition;

	public TransitionImpl(ActivityImpl destination, Expression condition) {
		this.destination = destination;
		this.condition = condition;
	}

	public ActivityImpl getDestination() {
		return destination;
	}

	public Expression getCondition() {
		return condition;
	}
}
