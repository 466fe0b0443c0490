// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine;

import org.activiti.engine.form.StartFormData;
import org.activiti.engine.form.TaskFormData;

/**
 * The form keys of start events and user tasks.
 */
public interface FormService {

	StartFormData getStartFormData(String processDefinitionId);

	TaskFormData getTaskFormData(String taskId);
}
