/*
 * Tests the task screens with one instance per test. setUp deploys a definition whose candidate
 * group holds clerk and starts an instance as applicant, so the first open task is clerk's review
 * task. The inbox search runs as the logged-in user and filters by process name and by start or
 * end date; getFormKey names the form page for a task. The second test edits and deletes the task
 * row and reads it back through TaskinstManager.
 */
package com.bramemex.genpact.framework.web.wf;

import com.bramemex.genpact.framework.common.workflow.WorkflowExecutor;
import com.bramemex.genpact.framework.common.workflow.WorkflowTestSupport;
import com.bramemex.genpact.framework.persistence.entity.pm.Group;
import com.bramemex.genpact.framework.persistence.entity.wf.Taskinst;
import com.bramemex.genpact.framework.service.wf.TaskinstManager;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * My tasks: the logged-in user's open tasks with their filters, a task's form, editing a task row.
 */
public class TaskinstActionTest extends WorkflowTestSupport {

	private static final String A = "/wf/taskinst/taskinst!";

	private final String key = unique("task");

	/**
	 * Filled anew in setUp for each test method.
	 */
	private String clerk, applicant, definitionId, instanceId;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		Group group = newGroup();
		clerk = newUser(group).getSso();
		applicant = newUser().getSso();
		definitionId = deploy(key, group.getName());
		instanceId = start(applicant, key);
	}

	public void testMyOpenTasksAndTheirForms() throws Exception {
		logIn(clerk);
		// A start date far in the past lets the new task pass the date filter.
		List<Map<String, Object>> tasks = rows(A + "search.action", "procName", "Leave " + key, "startDate", "2000-01-01");
		assertEquals(1, tasks.size());
		Map<String, Object> task = tasks.get(0);
		// the inbox SQL's column aliases come back upper-case (H2, as Oracle)
		assertEquals(Arrays.asList(definitionId, instanceId, applicant, "Leave " + key),
				Arrays.asList(task.get("DEFINITIONID"), task.get("INSTANCEID"), task.get("APPLICANT"), task.get("APPLYTYPE")));
		// Another process name matches nothing.
		assertTrue(rows(A + "search.action", "procName", "other" + key).isEmpty());
		// An end date of 2000-01-01 excludes the task, which started later.
		assertTrue(rows(A + "search.action", "procName", key, "endDate", "2000-01-01").isEmpty());
		String taskId = (String) task.get("TASKID");
		// The review task's form is review.jsp.
		assertEquals("review.jsp", json(A + "getFormKey.action", "taskId", taskId, "definitionId", definitionId).get("formKey"));

		// a rejected application: the applicant's refill task has no form, the start form is filled again
		getBean(WorkflowExecutor.class).reject(clerk, taskId, null);
		logIn(applicant);
		assertEquals("start.jsp", json(A + "getFormKey.action", "taskId", openTaskId(instanceId), "definitionId", definitionId)
				.get("formKey"));
	}

	public void testEditAndDeleteATaskRow() throws Exception {
		String taskId = openTaskId(instanceId);
		assertEquals(true, json(A + "save.action", "id", taskId, "name", "Checked", "description", "by hand").get("success"));
		// Read straight from the manager to see the saved columns; the task definition key stays
		// review.
		Taskinst row = applicationContext.getBean("taskinstManager", TaskinstManager.class).getTaskinst(taskId);
		assertEquals(Arrays.asList("Checked", "by hand", "review"), Arrays.asList(row.getName(), row.getDescription(), row.getTaskDefKey()));
		assertEquals(true, json(A + "delete.action", "id", taskId).get("success"));
		assertNull(applicationContext.getBean("taskinstManager", TaskinstManager.class).getTaskinst(taskId));
		// Without an id nothing is deleted and success is false.
		assertEquals(false, json(A + "delete.action").get("success"));
	}
}
