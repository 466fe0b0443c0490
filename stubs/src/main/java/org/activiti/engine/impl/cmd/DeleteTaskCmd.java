// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.cmd;

import java.util.Collection;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.impl.db.DbSqlSession;
import org.activiti.engine.impl.interceptor.Command;
import org.activiti.engine.impl.interceptor.CommandContext;
import org.activiti.engine.impl.task.TaskEntity;

/**
 * Deletes open tasks without moving their process on. Their history ends with the reason
 * "deleted", or is removed too when cascading.
 */
public class DeleteTaskCmd implements Command<Void> {

	protected Collection<String> taskIds;
	protected boolean cascade;

	public DeleteTaskCmd(Collection<String> taskIds, boolean cascade) {
		this.taskIds = taskIds;
		this.cascade = cascade;
	}

	public Void execute(CommandContext commandContext) {
		for (String taskId : taskIds) {
			TaskEntity task = commandContext.getTaskSession().findTaskById(taskId);
			if (task == null) {
				throw new ActivitiException("Cannot find task with id " + taskId);
			}
			task.delete("deleted");
			if (cascade) {
				DbSqlSession db = commandContext.getDbSqlSession();
				db.addWrite(() -> db.executeUpdate("DELETE FROM ACT_HI_TASKINST WHERE ID_ = ?", taskId));
			}
		}
		return null;
	}
}
