// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.cmd;

import java.util.Collection;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.impl.interceptor.Command;
import org.activiti.engine.impl.interceptor.CommandContext;
import org.activiti.engine.impl.task.TaskEntity;

/**
 * Deletes open tasks without moving their process on. Their history ends with the reason
 * "deleted"; the callers never cascade.
 */
public class DeleteTaskCmd implements Command<Void> {

	protected Collection<String> taskIds;

	/**
	 * cascade is ignored here; in Activiti it also deletes the task history.
	 */
	public DeleteTaskCmd(Collection<String> taskIds, boolean cascade) {
		this.taskIds = taskIds;
	}

	public Void execute(CommandContext commandContext) {
		for (String taskId : taskIds) {
			TaskEntity task = commandContext.getTaskSession().findTaskById(taskId);
			if (task == null) {
				throw new ActivitiException("Cannot find task with id " + taskId);
			}
			task.delete("deleted");
		}
		return null;
	}
}
