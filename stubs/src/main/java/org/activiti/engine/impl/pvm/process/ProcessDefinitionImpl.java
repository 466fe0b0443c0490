// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.pvm.process;

/**
 * A process: its activities, the one it starts at and its name.
 */
public class ProcessDefinitionImpl extends ScopeImpl {

	protected String name;
	protected ActivityImpl initial;

	public ProcessDefinitionImpl() {
		this.processDefinition = this;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ActivityImpl getInitial() {
		return initial;
	}

	public void setInitial(ActivityImpl initial) {
		this.initial = initial;
	}
}
