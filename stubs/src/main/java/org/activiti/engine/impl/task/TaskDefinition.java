// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.activiti.engine.impl.el.Expression;
import org.activiti.engine.impl.form.TaskFormHandler;
import org.activiti.engine.impl.pvm.delegate.TaskListener;

/**
 * How the tasks of a user task activity are made: name, description, assignee and candidates as
 * expressions, the form, and the listeners by event name.
 */
public class TaskDefinition {

	protected String key;
	protected Expression nameExpression;
	protected Expression descriptionExpression;
	protected Expression assigneeExpression;
	protected final List<Expression> candidateUserIdExpressions = new ArrayList<Expression>();
	protected final List<Expression> candidateGroupIdExpressions = new ArrayList<Expression>();
	protected final TaskFormHandler taskFormHandler;
	protected final Map<String, List<TaskListener>> taskListeners = new HashMap<String, List<TaskListener>>();

	public TaskDefinition(TaskFormHandler taskFormHandler) {
		this.taskFormHandler = taskFormHandler;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Expression getNameExpression() {
		return nameExpression;
	}

	public void setNameExpression(Expression nameExpression) {
		this.nameExpression = nameExpression;
	}

	public Expression getDescriptionExpression() {
		return descriptionExpression;
	}

	public void setDescriptionExpression(Expression descriptionExpression) {
		this.descriptionExpression = descriptionExpression;
	}

	public Expression getAssigneeExpression() {
		return assigneeExpression;
	}

	public void setAssigneeExpression(Expression assigneeExpression) {
		this.assigneeExpression = assigneeExpression;
	}

	public List<Expression> getCandidateUserIdExpressions() {
		return candidateUserIdExpressions;
	}

	public List<Expression> getCandidateGroupIdExpressions() {
		return candidateGroupIdExpressions;
	}

	public TaskFormHandler getTaskFormHandler() {
		return taskFormHandler;
	}

	public void addTaskListener(String eventName, TaskListener taskListener) {
		List<TaskListener> listeners = taskListeners.get(eventName);
		if (listeners == null) {
			listeners = new ArrayList<TaskListener>();
			taskListeners.put(eventName, listeners);
		}
		listeners.add(taskListener);
	}

	public List<TaskListener> getTaskListeners(String eventName) {
		List<TaskListener> listeners = taskListeners.get(eventName);
		return listeners == null ? Collections.<TaskListener> emptyList() : listeners;
	}
}
