// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.runtime;

/**
 * A path of a running process instance; here each instance has exactly one.
 */
public interface Execution {

	String getId();

	String getProcessInstanceId();
}
