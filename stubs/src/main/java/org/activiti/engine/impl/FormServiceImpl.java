// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.FormService;
import org.activiti.engine.form.StartFormData;
import org.activiti.engine.form.TaskFormData;
import org.activiti.engine.impl.form.FormDataImpl;
import org.activiti.engine.impl.interceptor.Command;
import org.activiti.engine.impl.interceptor.CommandContext;
import org.activiti.engine.impl.repository.ProcessDefinitionEntity;
import org.activiti.engine.impl.task.TaskDefinition;
import org.activiti.engine.impl.task.TaskEntity;

/**
 * Form keys from the parsed definitions; a task whose definition has no form gives a null key.
 */
public class FormServiceImpl extends ServiceImpl implements FormService {

	public StartFormData getStartFormData(final String processDefinitionId) {
		return commandExecutor.execute(new Command<FormDataImpl>() {
			public FormDataImpl execute(CommandContext commandContext) {
				ProcessDefinitionEntity definition = commandContext.getRepositorySession()
						.findDeployedProcessDefinitionById(processDefinitionId);
				if (definition == null) {
					throw new ActivitiException("No process definition found for id '" + processDefinitionId + "'");
				}
				return new FormDataImpl(definition.getStartFormKey());
			}
		});
	}

	public TaskFormData getTaskFormData(final String taskId) {
		return commandExecutor.execute(new Command<FormDataImpl>() {
			public FormDataImpl execute(CommandContext commandContext) {
				TaskEntity task = commandContext.getTaskSession().findTaskById(taskId);
				if (task == null) {
					throw new ActivitiException("Cannot find task with id " + taskId);
				}
				TaskDefinition definition = task.getTaskDefinition();
				return new FormDataImpl(definition == null || definition.getTaskFormHandler() == null ? null
						: definition.getTaskFormHandler().getFormKey());
			}
		});
	}
}
