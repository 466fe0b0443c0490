package com.bramemex.genpact.framework.web.wf;

import com.bramemex.genpact.framework.common.workflow.WorkflowExecutor;
import com.bramemex.genpact.framework.common.workflow.WorkflowManager;
import com.bramemex.genpact.framework.common.workflow.WorkflowStarter;
import com.bramemex.genpact.framework.common.workflow.WorkflowTestSupport;
import com.bramemex.genpact.framework.persistence.entity.pm.Group;
import com.bramemex.genpact.framework.persistence.entity.wf.Taskinst;
import com.bramemex.genpact.framework.service.wf.TaskinstManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * My tasks: the logged-in user's open tasks with their filters, a task's form, editing a task row.
 */
public class TaskinstActionTest extends WorkflowTestSupport {

	private static final String A = "/wf/taskinst/taskinst!";

	private final String key = unique("task");

	private String clerk, applicant, definitionId, instanceId;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		Group group = newGroup();
		clerk = newUser(group).getSso();
		applicant = newUser().getSso();
		definitionId = getBean(WorkflowManager.class).deployProcessDefDescriptor(key, process(key, group.getName(), "boss", ""));
		instanceId = getBean(WorkflowStarter.class).startProcessInstanceByKey(applicant, key,
				Collections.<String, Object> singletonMap("amount", 50)).getId();
	}

	private List<Map<String, Object>> tasks(String... filters) throws Exception {
		String[] params = Arrays.copyOf(new String[] { "page", "1", "rows", "10" }, 4 + filters.length);
		System.arraycopy(filters, 0, params, 4, filters.length);
		return rows(A + "search.action", params);
	}

	public void testMyOpenTasksAndTheirForms() throws Exception {
		logIn(clerk);
		List<Map<String, Object>> tasks = tasks("procName", "Leave " + key, "startDate", "2000-01-01");
		assertEquals(1, tasks.size());
		Map<String, Object> task = tasks.get(0);
		// the inbox SQL's column aliases come back upper-case (H2, as Oracle)
		assertEquals(Arrays.asList(definitionId, instanceId, applicant, "Leave " + key),
				Arrays.asList(task.get("DEFINITIONID"), task.get("INSTANCEID"), task.get("APPLICANT"), task.get("APPLYTYPE")));
		assertTrue(tasks("procName", "other" + key).isEmpty());
		assertTrue(tasks("procName", key, "endDate", "2000-01-01").isEmpty());
		String taskId = (String) task.get("TASKID");
		assertEquals("review.jsp", json(A + "getFormKey.action", "taskId", taskId, "definitionId", definitionId).get("formKey"));

		// a rejected application: the applicant's refill task has no form, the start form is filled again
		getBean(WorkflowExecutor.class).reject(clerk, taskId, null);
		logIn(applicant);
		String refillId = jdbc().queryForObject("SELECT ID_ FROM ACT_RU_TASK WHERE PROC_INST_ID_ = ?", String.class, instanceId);
		assertEquals("start.jsp", json(A + "getFormKey.action", "taskId", refillId, "definitionId", definitionId).get("formKey"));
	}

	public void testEditAndDeleteATaskRow() throws Exception {
		String taskId = jdbc().queryForObject("SELECT ID_ FROM ACT_RU_TASK WHERE PROC_INST_ID_ = ?", String.class, instanceId);
		assertEquals(true, json(A + "save.action", "id", taskId, "name", "Checked", "description", "by hand").get("success"));
		Taskinst row = applicationContext.getBean("taskinstManager", TaskinstManager.class).getTaskinst(taskId);
		assertEquals(Arrays.asList("Checked", "by hand", "review"), Arrays.asList(row.getName(), row.getDescription(), row.getTaskDefKey()));
		assertEquals(true, json(A + "delete.action", "id", taskId).get("success"));
		assertNull(applicationContext.getBean("taskinstManager", TaskinstManager.class).getTaskinst(taskId));
		assertEquals(false, json(A + "delete.action").get("success"));
	}
}
