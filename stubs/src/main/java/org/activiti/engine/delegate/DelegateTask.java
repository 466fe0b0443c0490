// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.delegate;

import java.util.Map;
import java.util.Set;

import org.activiti.engine.task.IdentityLink;

/**
 * The task a task listener is told about.
 */
public interface DelegateTask {

	String getName();

	String getAssignee();

	/** The candidate users and groups of the task. */
	Set<IdentityLink> getCandidates();

	/** A variable of the process instance, or null. */
	Object getVariable(String variableName);

	Map<String, Object> getVariables();
}
