// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.runtime;

import org.activiti.engine.query.Query;

public interface ProcessInstanceQuery extends Query<ProcessInstanceQuery, ProcessInstance> {

	ProcessInstanceQuery processInstanceId(String processInstanceId);

	ProcessInstanceQuery processDefinitionId(String processDefinitionId);

	ProcessInstanceQuery orderByProcessInstanceId();
}
