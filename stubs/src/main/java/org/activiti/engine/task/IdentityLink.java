// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.task;

/**
 * A candidate user or a candidate group of a task.
 */
public interface IdentityLink {

	String getUserId();

	String getGroupId();
}
