package com.bramemex.genpact.framework.common.workflow;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class WorkflowExecutor {

	/**
	 * Default action passed to the engine when reject is called without one.
	 */
	public static final String _WF_TASK_ACTION_REJECT = "Reject";

	@Autowired
	private WorkflowEngineFacade workflowEngineFacade;

	/**
	 * Perform a task based on task id and pass variables.
	 * 
	 * @param sso
	 *            the id who executes this task
	 * @param action
	 *            The action of this task
	 * @param taskId
	 *            the id of task to execute
	 * @param variables
	 *            The variables In, and the variables out....
	 */
	public void performTask(String sso, String taskId, String action, Map<String, Object> variables) {
		workflowEngineFacade.completeTask(sso, action, taskId, variables);
	}

	/**
	 * Perform a task based on task id and pass variables.
	 * 
	 * @param sso
	 *            the id who executes this task
	 * @param taskId
	 *            the id of task to execute
	 * @param variables
	 *            The variables In, and the variables out....
	 */
	public void performTask(String sso, String taskId, Map<String, Object> variables) {
		// A null action makes the interceptor log the task as "Submit".
		workflowEngineFacade.completeTask(sso, null, taskId, variables);
	}

	/**
	 * Perform a task based on task instance and pass variables.
	 * 
	 * @param sso
	 *            the id who executes this task
	 * @param action
	 *            The action of this task
	 * @param task
	 *            task to execute
	 * @param variables
	 *            The variables In, and the variables out....
	 */
	public void performTask(String sso, org.activiti.engine.task.Task task, String action,
			Map<String, Object> variables) {
		workflowEngineFacade.completeTask(sso, action, task, variables);
	}

	/**
	 * Perform a task based on task instance and pass variables.
	 * 
	 * @param sso
	 *            the id who executes this task
	 * @param task
	 *            task to execute
	 * @param variables
	 *            The variables In, and the variables out....
	 */
	public void performTask(String sso, org.activiti.engine.task.Task task, Map<String, Object> variables) {
		workflowEngineFacade.completeTask(sso, null, task, variables);
	}

	/**
	 * Perform a task based on task instance and pass variables.
	 * 
	 * @param sso
	 *            the id who executes this task
	 * @param action
	 *            The action of this task
	 * @param task
	 *            task to execute
	 * @param variables
	 *            The variables In, and the variables out....
	 */
	@Deprecated
	public void completeTask(String sso, String action, org.activiti.engine.task.Task task, Map<String, Object> variables) {
		// The action argument is ignored and null is passed on, though the interceptor still logs
		// the given action.
		workflowEngineFacade.completeTask(sso, null, task, variables);
	}

	/**
	 * Reject a task based on task id and pass variables.
	 * 
	 * @param taskId
	 *            the task to be taken
	 * @param sso
	 *            the id who takes this task
	 * @param action
	 *            "Text describe this reject."
	 * @param variables
	 *            Data passed in
	 */
	public void reject(String sso, String taskId, String action, Map<String, Object> variables) {
		workflowEngineFacade.reject(sso, taskId, action, variables);
	}

	/**
	 * Rejects with the default "Reject" action text.
	 */
	public void reject(String sso, String taskId, Map<String, Object> variables) {
		workflowEngineFacade.reject(sso, taskId, _WF_TASK_ACTION_REJECT, variables);
	}
}
