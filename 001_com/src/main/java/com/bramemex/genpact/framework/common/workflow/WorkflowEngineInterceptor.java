/*
 * Records a workflow history row each time a start, restart, task completion, perform or reject
 * call on the workflow starter and executor services returns normally, using AspectJ
 * after-returning advice on five named pointcuts. Each advice reads the call's arguments by
 * position, so it depends on the intercepted signatures keeping the executor id first and the task
 * id, task or action in fixed slots. Start advice builds the row from the returned process
 * instance and the current time, while task advice looks the task up through WorkflowRetriever and
 * copies its historic ids, name and times. Rows are saved through HistoryManager, and a call that
 * throws leaves no row.
 */
package com.bramemex.genpact.framework.common.workflow;

import com.bramemex.genpact.framework.persistence.entity.wf.History;
import com.bramemex.genpact.framework.service.wf.HistoryManager;

import java.util.Date;

import org.activiti.engine.history.HistoricTaskInstance;
import org.activiti.engine.runtime.ProcessInstance;
import org.apache.commons.lang.StringUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Aspect
@Service
public class WorkflowEngineInterceptor {

	/**
	 * Used only to report task lookups that return nothing; no history row is written in those
	 * cases.
	 */
	protected Logger logger = LoggerFactory.getLogger(getClass());

	@Autowired
	private HistoryManager historyManager;
	@Autowired
	private WorkflowRetriever workflowRetriever;

	/**
	 * Matches both startProcessInstanceByKey overloads, since (..) accepts any argument list; both
	 * put the executor id first.
	 */
	@Pointcut("execution(public * com.bramemex.genpact.framework.common.workflow.WorkflowStarter.startProcessInstanceByKey(..))")
	public void startWorkflowPointcut() {
	}

	@Pointcut("execution(public * com.bramemex.genpact.framework.common.workflow.WorkflowStarter.startOrRestartProcessInstance(..))")
	public void startOrRestartWorkflowPointcut() {
	}

	/**
	 * Matches the deprecated completeTask, whose arguments are executor, action, task, variables.
	 */
	@Pointcut("execution(public * com.bramemex.genpact.framework.common.workflow.WorkflowExecutor.completeTask(..))")
	public void executeTaskPointcut() {
	}

	/**
	 * Matches all four performTask overloads, whose second argument is either a task id or a Task
	 * and whose third is either an action or the variables map.
	 */
	@Pointcut("execution(public * com.bramemex.genpact.framework.common.workflow.WorkflowExecutor.performTask(..))")
	public void performTaskPointcut() {
	}
	
	/**
	 * Matches both reject overloads; each passes the task id second as a String.
	 */
	@Pointcut("execution(public * com.bramemex.genpact.framework.common.workflow.WorkflowExecutor.reject(..))")
	public void rejectTaskPointcut() {
	}

	/**
	 * Runs only after the start call returns normally; the return value must be a ProcessInstance,
	 * whose id ties the row to the new instance.
	 */
	@AfterReturning(pointcut = "startWorkflowPointcut()", returning = "retVal")
	public void traceStartProcessHistory(JoinPoint pjp, Object retVal) {
		Object args[] = pjp.getArgs();

		Date currentTime = new Date();
		String executor = (String) args[0];
		ProcessInstance pi = (ProcessInstance) retVal;

		History history = new History();
		history.setExecutor(executor);
		history.setProcInstId(pi.getId());
		// Start and end share one timestamp, so the row records a point event rather than a span.
		history.setStartTime(currentTime);
		history.setEndTime(currentTime);
		history.setAction("Start");
		history.setTaskName("Raise Application");
		historyManager.saveHistory(history);
	}

	/**
	 * Same steps as the start advice, but the row is labelled as a restart of a refilled
	 * application.
	 */
	@AfterReturning(pointcut = "startOrRestartWorkflowPointcut()", returning = "retVal")
	public void traceStartOrRestartProcessHistory(JoinPoint pjp, Object retVal) {
		Object args[] = pjp.getArgs();

		Date currentTime = new Date();
		String executor = (String) args[0];
		ProcessInstance pi = (ProcessInstance) retVal;

		History history = new History();
		history.setExecutor(executor);
		history.setProcInstId(pi.getId());
		history.setStartTime(currentTime);
		history.setEndTime(currentTime);
		history.setAction("Restart");
		history.setTaskName("Raise Refilled Application");
		historyManager.saveHistory(history);
	}
	
	/**
	 * Argument positions follow completeTask(sso, action, task, variables): the action is second
	 * and the Task third.
	 */
	@AfterReturning("executeTaskPointcut()")
	public void traceExecuteTaskHistory(JoinPoint pjp) {

		Object args[] = pjp.getArgs();
		String executor = (String) args[0];
		String action = (String) args[1];
		org.activiti.engine.task.Task task =(org.activiti.engine.task.Task)  args[2];
		
		// Reads the task from history so the row carries the engine's own start and end times
		// rather than the advice's clock.
		HistoricTaskInstance hiTask = workflowRetriever.getHistoricTaskById(task.getId());
		if (hiTask != null) {
			History history = new History();
			history.setExecutor(executor);
			history.setProcInstId(hiTask.getProcessInstanceId());
			history.setTaskInstId(hiTask.getId());
			history.setTaskName(hiTask.getName());
			// The action recorded is the caller's argument; a null, empty or whitespace-only
			// action becomes Submit.
			history.setAction(StringUtils.isBlank(action)?"Submit":action);
			history.setStartTime(hiTask.getStartTime());
			history.setEndTime(hiTask.getEndTime());
			historyManager.saveHistory(history);
		} else {
			logger.error("Task Not Found!");
		}
	}

	@AfterReturning("performTaskPointcut()")
	public void tracePerformTaskHistory(JoinPoint pjp) {

		Object args[] = pjp.getArgs();
		String executor = (String) args[0];
		// Holds a task id for two overloads and a Task for the other two; any other value,
		// including null, leaves hiTask null so only an error is logged.
		Object taskOrId = args[1];
		
		HistoricTaskInstance hiTask = null;
		if ( taskOrId instanceof String) {
			String taskId = (String) taskOrId;
			hiTask = workflowRetriever.getHistoricTaskById(taskId);
		} else if ( taskOrId instanceof org.activiti.engine.task.Task) {
			org.activiti.engine.task.Task task = (org.activiti.engine.task.Task) taskOrId;
			hiTask = workflowRetriever.getHistoricTaskById(task.getId());
		}
		
		// Holds the action in the four-argument overloads but the variables map in the
		// three-argument ones; a non-String leaves action null, so performTask(sso, taskId, vars)
		// is recorded as Submit.
		Object actionObj = args[2];
		String action =null;
		if( actionObj instanceof String) {
			action =  (String) actionObj; 
		}
		if (hiTask != null) {
			History history = new History();
			history.setExecutor(executor);
			history.setProcInstId(hiTask.getProcessInstanceId());
			history.setTaskInstId(hiTask.getId());
			history.setTaskName(hiTask.getName());
			history.setAction(StringUtils.isBlank(action)?"Submit":action);
			history.setStartTime(hiTask.getStartTime());
			history.setEndTime(hiTask.getEndTime());
			historyManager.saveHistory(history);
		} else {
			logger.error("Task Not Found!");
		}
	}

	@AfterReturning("rejectTaskPointcut()")
	public void traceRejectTaskHistory(JoinPoint pjp) {

		Object args[] = pjp.getArgs();
		String executor = (String) args[0];
		String taskId = (String) args[1];
		
		HistoricTaskInstance hiTask = workflowRetriever.getHistoricTaskById(taskId);
		if (hiTask != null) {
			History history = new History();
			history.setExecutor(executor);
			history.setProcInstId(hiTask.getProcessInstanceId());
			history.setTaskInstId(hiTask.getId());
			history.setTaskName(hiTask.getName());
			// The row always says Reject, even when reject was called with its own action text in
			// the third slot.
			history.setAction(WorkflowExecutor._WF_TASK_ACTION_REJECT);
			history.setStartTime(hiTask.getStartTime());
			history.setEndTime(hiTask.getEndTime());
			historyManager.saveHistory(history);
		} else {
			logger.error("Task Not Found!");
		}
	}

	
}
