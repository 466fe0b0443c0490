// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.pvm.process;

import org.activiti.engine.impl.el.Expression;

/**
 * A sequence flow; one with a condition is taken only when the condition is true.
 */
public class TransitionImpl {

	protected final String id;
	protected final ActivityImpl source;
	protected final ActivityImpl destination;
	protected final Expression condition;

	public TransitionImpl(String id, ActivityImpl source, ActivityImpl destination, Expression condition) {
		this.id = id;
		this.source = source;
		this.destination = destination;
		this.condition = condition;
	}

	public String getId() {
		return id;
	}

	public ActivityImpl getSource() {
		return source;
	}

	public ActivityImpl getDestination() {
		return destination;
	}

	public Expression getCondition() {
		return condition;
	}
}
