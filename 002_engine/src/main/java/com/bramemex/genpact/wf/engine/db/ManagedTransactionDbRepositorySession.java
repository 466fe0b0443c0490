package com.bramemex.genpact.wf.engine.db;

import com.bramemex.genpact.wf.engine.common.Constants;

import org.activiti.engine.impl.db.DbRepositorySession;
import org.activiti.engine.impl.db.DbRepositorySessionFactory;
import org.activiti.engine.impl.el.ExpressionManager;
import org.activiti.engine.impl.form.DefaultTaskFormHandler;
import org.activiti.engine.impl.repository.ProcessDefinitionEntity;
import org.activiti.engine.impl.task.TaskDefinition;

/**
 * Repository session that adds a built-in rejected-task definition to every process definition it
 * resolves.
 */
public class ManagedTransactionDbRepositorySession extends DbRepositorySession {

	public ManagedTransactionDbRepositorySession(DbRepositorySessionFactory dbRepositorySessionFactory) {
		super(dbRepositorySessionFactory);
	}

	/**
	 * Add a default rejected task definition to each resolved process definition
	 */
	@Override
	protected ProcessDefinitionEntity resolveProcessDefinition(ProcessDefinitionEntity processDefinition) {
		ExpressionManager expressionManager = new ExpressionManager();
		// The parent resolves the definition first, so the task map exists and the added entry is
		// not overwritten.
		processDefinition = super.resolveProcessDefinition(processDefinition);
		TaskDefinition taskDefinition = new TaskDefinition(new DefaultTaskFormHandler());
		// This key is put into every process definition, so a task with the same key in a model
		// would be replaced. It is the key of the refill task RejectTaskCmd creates.
		String taskDefinitionKey = Constants._DUMMY_TASK_REFILL_TASK_KEY;
		taskDefinition.setKey(taskDefinitionKey);
		taskDefinition.setNameExpression(expressionManager.createExpression("_default_rejected_task"));
		taskDefinition.setDescriptionExpression(expressionManager.createExpression("default task"));
		// The assignee is the literal expression text, not a variable lookup.
		taskDefinition.setAssigneeExpression(expressionManager.createExpression("applicant"));
		processDefinition.getTaskDefinitions().put(taskDefinitionKey, taskDefinition);
		return processDefinition;
	}

}
