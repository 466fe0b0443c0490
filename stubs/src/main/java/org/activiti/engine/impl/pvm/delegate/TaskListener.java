// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.pvm.delegate;

import org.activiti.engine.delegate.DelegateTask;

/**
 * Told when a user task is created or completed, as the process definition registers it.
 */
public interface TaskListener {

	String EVENTNAME_CREATE = "create";
	String EVENTNAME_COMPLETE = "complete";

	void notify(DelegateTask delegateTask);
}
