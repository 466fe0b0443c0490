// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.pvm.process;

import java.util.ArrayList;
import java.util.List;

import org.activiti.engine.impl.task.TaskDefinition;

/**
 * A start event, user task, exclusive gateway or end event, with its place on the diagram and
 * the sequence flows that leave it.
 */
public class ActivityImpl extends ScopeImpl {

	protected final String type;
	protected String name;
	protected int x, y, width, height;
	protected TaskDefinition taskDefinition;
	protected final List<TransitionImpl> outgoingTransitions = new ArrayList<TransitionImpl>();

	public ActivityImpl(String id, String type, ProcessDefinitionImpl processDefinition) {
		this.id = id;
		this.type = type;
		this.processDefinition = processDefinition;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setBounds(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** Set on user tasks. */
	public TaskDefinition getTaskDefinition() {
		return taskDefinition;
	}

	public void setTaskDefinition(TaskDefinition taskDefinition) {
		this.taskDefinition = taskDefinition;
	}

	public List<TransitionImpl> getOutgoingTransitions() {
		return outgoingTransitions;
	}
}
