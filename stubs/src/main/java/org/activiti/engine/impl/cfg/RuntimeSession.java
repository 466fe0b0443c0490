// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.cfg;

import org.activiti.engine.impl.runtime.ExecutionEntity;

public interface RuntimeSession {

	/** The running execution, null when there is none. */
	ExecutionEntity findExecutionById(String executionId);
}
