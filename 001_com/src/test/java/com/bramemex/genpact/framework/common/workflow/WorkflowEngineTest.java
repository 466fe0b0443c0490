/*
 * Exercises the workflow beans (manager, starter, executor, retriever, facade and the client
 * template) against a leave process that setUp deploys under a unique key for each test. The
 * amount variable set at start names the review task and drives the gateway. In these tests, 50
 * ends the process after the review, while 500 moves on to an approve task whose candidates are
 * boss and boss2. The checks read back task lists, Procinst and History rows and the Activiti
 * tables. The last test checks that failures leave the running process and the deployed version
 * unchanged.
 */
package com.bramemex.genpact.framework.common.workflow;

import com.bramemex.genpact.framework.persistence.dao.wf.HistoryDao;
import com.bramemex.genpact.framework.persistence.entity.pm.Group;
import com.bramemex.genpact.framework.persistence.entity.wf.History;
import com.bramemex.genpact.framework.persistence.entity.wf.Procinst;
import com.bramemex.genpact.framework.persistence.entity.wf.Taskinst;
import com.bramemex.genpact.framework.service.wf.ProcinstService;
import com.bramemex.genpact.wf.engine.common.Constants;
import com.bramemex.genpact.wf.engine.exception.TaskNoFoundException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.history.HistoricTaskInstance;
import org.activiti.engine.impl.pvm.process.ActivityImpl;
import org.activiti.engine.runtime.ProcessInstance;
import org.activiti.engine.task.Task;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;
import org.springside.modules.orm.Page;

/**
 * The engine's jobs through the workflow classes, on the process of {@link WorkflowTestSupport}.
 */
public class WorkflowEngineTest extends WorkflowTestSupport {

	/**
	 * Unique values keep tests apart in the shared database. boss is a fixed sso because the
	 * approve candidates come out as boss and boss2.
	 */
	private final String key = unique("leave"), boss = "boss", applicant = unique("applicant"), biz = unique("biz");
	/**
	 * Set in setUp: the name of a new group and the sso of a user in that group, who is the
	 * review's only candidate.
	 */
	private String group, clerk;
	private WorkflowManager manager;
	private WorkflowStarter starter;
	private WorkflowExecutor executor;
	private WorkflowRetriever retriever;
	private WorkflowEngineFacade facade;
	/**
	 * The id of the definition deployed in setUp, used for starts by id and for definition
	 * queries.
	 */
	private String definitionId;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		manager = getBean(WorkflowManager.class);
		starter = getBean(WorkflowStarter.class);
		executor = getBean(WorkflowExecutor.class);
		retriever = getBean(WorkflowRetriever.class);
		facade = getBean(WorkflowEngineFacade.class);
		// The group is passed to deploy, so the review task's candidates are its members, and
		// clerk is the only one.
		Group g = newGroup();
		group = g.getName();
		clerk = newUser(g).getSso();
		definitionId = deploy(key, group);
	}

	/**
	 * Starts by key with the shared applicant and business key. The amount is an Object because
	 * the last test starts with text.
	 */
	private ProcessInstance start(Object amount) {
		Map<String, Object> variables = new HashMap<String, Object>();
		variables.put("amount", amount);
		return starter.startProcessInstanceByKey(applicant, key, biz, variables);
	}

	/**
	 * Asserts exactly one active task, so every call also checks that the instance is neither
	 * split nor ended.
	 */
	private Task openTask(ProcessInstance pi) {
		List<Task> tasks = retriever.getActiveTasksByProcessInstanceId(pi.getId());
		assertEquals(1, tasks.size());
		return tasks.get(0);
	}

	private List<String> historyActions(ProcessInstance pi) {
		final String id = pi.getId();
		// Reads the History rows in a transaction from a TransactionTemplate and returns "action
		// taskName" strings, for example "Agree Review 500".
		return new TransactionTemplate(getBean(PlatformTransactionManager.class)).execute(status -> {
			List<String> actions = new ArrayList<String>();
			for (History h : getBean(HistoryDao.class).findBy("procInstId", id)) {
				actions.add(h.getAction() + " " + h.getTaskName());
			}
			return actions;
		});
	}

	public void testStartByKeyWithBusinessKeyAndVariablesAndById() {
		// Amount 50 names the first task "Review 50". The Procinst row records the definition and
		// the "start" activity.
		ProcessInstance pi = start(50);
		assertEquals(biz, pi.getBusinessKey());
		assertEquals("Review 50", openTask(pi).getName());
		Procinst row = getBean(ProcinstService.class).getProcinst(pi.getId());
		assertEquals(definitionId, row.getProcDefId());
		assertEquals("start", row.getStartActId());

		// Starting by id gives no business key; amount 7 names the task "Review 7".
		ProcessInstance byId = facade.startProcessInstanceById(applicant, definitionId, Collections.<String, Object> singletonMap("amount", 7));
		assertEquals(definitionId, byId.getProcessDefinitionId());
		assertEquals("Review 7", openTask(byId).getName());
	}

	public void testOpenTasksOfAUserAndOfAGroup() {
		ProcessInstance pi = start(50);
		// Only clerk is a candidate of the review, so boss's list for this instance is empty.
		assertEquals("Review 50", retriever.getAllTasksByUser(pi.getId(), null, clerk, null, null).get(0).getName());
		assertEquals(1, facade.getAllTasksByGroup(pi.getId(), group, null, null).size());
		assertTrue(retriever.getAllTasksByUser(pi.getId(), null, boss, null, null).isEmpty());
		// linked to the user and to its group: listed once
		assertEquals(1, retriever.getUserTasksByProcDef(key, clerk,
				new Page<com.bramemex.genpact.framework.persistence.entity.wf.Task>(10)).size());
	}

	public void testCandidatesComeFromTheExpressionsOverTheIdentityBeans() {
		ProcessInstance pi = start(500);
		Task review = openTask(pi);
		// The review's candidates come from the group. After clerk performs it, the approve
		// candidates are the two boss sso values, in that order.
		assertEquals(Arrays.asList(clerk), getBean(ProcinstService.class).getTaskAssignmentSso(review.getId()));
		executor.performTask(clerk, review.getId(), null);
		assertEquals(Arrays.asList(boss, boss + "2"), getBean(ProcinstService.class).getTaskAssignmentSso(openTask(pi).getId()));
	}

	public void testPerformingMovesToTheNextTaskThenToTheEnd() {
		ProcessInstance pi = start(500);
		// The given action "Agree" is stored in history. The approve is performed without an
		// action and shows as "Submit" below.
		executor.performTask(clerk, openTask(pi).getId(), "Agree", null);
		Task approve = openTask(pi);
		assertEquals("approve", approve.getTaskDefinitionKey());
		executor.performTask(boss, approve, null);

		assertTrue(retriever.getActiveTasksByProcessInstanceId(pi.getId()).isEmpty());
		assertEquals("end", getBean(ProcinstService.class).getProcinst(pi.getId()).getEndActId());
		// Each history entry is the action followed by the task name, in order: start, review,
		// approve.
		assertEquals(Arrays.asList("Start Raise Application", "Agree Review 500", "Submit Approve"), historyActions(pi));
	}

	public void testTheGatewayEndsSmallAmountsAfterTheReview() {
		ProcessInstance pi = start(50);
		// Amount 50 takes the gateway to the end, so the process gets an end time right after the
		// review.
		executor.performTask(clerk, openTask(pi).getId(), null);
		assertNotNull(getBean(ProcinstService.class).getProcinst(pi.getId()).getEndTime());
		// the review ended the process and keeps its reason
		assertEquals("completed", jdbc().queryForObject("SELECT DELETE_REASON_ FROM ACT_HI_TASKINST WHERE PROC_INST_ID_ = ?",
				String.class, pi.getId()));
	}

	public void testRejectingLeavesTheApplicantARefillTask() {
		ProcessInstance pi = start(500);
		executor.performTask(clerk, openTask(pi).getId(), null);
		String approveId = openTask(pi).getId();
		// Rejecting the approve ends it and leaves a refill task assigned to the applicant. It
		// also adds the third history entry.
		executor.reject(boss, approveId, "Too much", null);

		Task refill = openTask(pi);
		assertEquals(Constants._DUMMY_TASK_REFILL_TASK_KEY, refill.getTaskDefinitionKey());
		assertEquals(applicant, refill.getAssignee());
		// assigned, with no candidate link
		assertEquals(refill.getId(), retriever.getUserTasksByProcDef(key, applicant).get(0).getId());
		assertNotNull(retriever.getHistoricTaskById(approveId).getEndTime());
		assertEquals("Reject Approve", historyActions(pi).get(2));
	}

	public void testARejectedInstanceIsRestarted() {
		ProcessInstance pi = start(500);
		// A reject at the review also leaves a refill task for the applicant.
		executor.reject(clerk, openTask(pi).getId(), null);
		String refillId = openTask(pi).getId();

		// Restarting an instance that has a refill task keeps the same instance id and sets the
		// new amount. Performing the refill then opens "Review 20".
		ProcessInstance restarted = starter.startOrRestartProcessInstance(applicant, key, pi.getId(),
				Collections.<String, Object> singletonMap("amount", 20));
		assertEquals(pi.getId(), restarted.getId());
		executor.performTask(applicant, refillId, null);
		assertEquals("Review 20", openTask(pi).getName());
		// Index 2 is the entry that follows the start and the reject.
		assertEquals("Restart Raise Refilled Application", historyActions(pi).get(2));
	}

	public void testDeleteAnInstance() {
		ProcessInstance pi = start(50);
		// Deleting removes the active tasks but keeps the Procinst row with an end time. A second
		// delete of the same id throws.
		manager.deleteProcessInstanceById(pi.getId());
		assertTrue(retriever.getActiveTasksByProcessInstanceId(pi.getId()).isEmpty());
		assertNotNull(getBean(ProcinstService.class).getProcinst(pi.getId()).getEndTime());
		try {
			manager.deleteProcessInstanceById(pi.getId());
			fail();
		} catch (ActivitiException expected) {
		}
	}

	public void testFinishedAndUnfinishedHistoricTasks() {
		ProcessInstance pi = start(500);
		executor.performTask(clerk, openTask(pi).getId(), null);
		// After only the review has been performed, this returns two historic tasks: the review
		// and the still open approve.
		List<HistoricTaskInstance> all = facade.getAllFinishedTasksByUser(definitionId, pi.getId(), null);
		assertEquals(2, all.size());
		assertEquals("approve", retriever.getUnfinishedTasksByProcessInstanceId(pi.getId()).get(0).getTaskDefinitionKey());

		List<String> ids = Arrays.asList(pi.getId());
		// These are paged queries over a list of instance ids: clerk gets the finished review and
		// boss gets the open approve.
		assertEquals("Review 500", retriever.getFinishedTasksByUser(ids, clerk, new Page<Taskinst>(10)).get(0).getName());
		assertEquals("Approve", retriever.getUnfinishedTasksByUser(ids, boss, new Page<Taskinst>(10)).get(0).getName());
	}

	public void testTheDefinitionIsParsedForActivityCoordinates() {
		ActivityImpl review = retriever.getProcessDefinitionEntity(definitionId, key).findActivity("review");
		// The x, y, width and height come from the deployed definition's diagram for the review
		// activity.
		assertEquals(Arrays.asList(100, 50, 105, 55), Arrays.asList(review.getX(), review.getY(), review.getWidth(), review.getHeight()));
		assertEquals("Leave " + key, review.getProcessDefinition().getName());

		ProcessInstance pi = start(50);
		// The unfinished tasks are mapped to activities; with amount 50 the single one is the
		// review.
		ActivityImpl current = getBean(ProcinstService.class).getUnfinishedTasks(null, pi.getId()).values().iterator().next();
		assertEquals("review", current.getId());
	}

	public void testTheClientTemplateStartsTheProcessMappedToABusinessKey() {
		// Maps the business key to the deployed key with one variable description.
		// getProcessVariables then reads back its name.
		String id = deployMapped(biz, key, "[{name:'amount',type:'integer',scope:'request',defaultValue:'10',remark:'null'}]");
		WorkflowClientTemplate template = getBean(WorkflowClientTemplate.class);
		assertEquals("amount", template.getProcessVariables(biz).get(0).getName());

		template.startProcess(biz, applicant, new HashMap<String, Object>(Collections.singletonMap("amount", 300)));
		ProcessInstance pi = facade.getAllProcessInstancesByDefinitionId(id, 0, 10).get(0);
		assertEquals(biz, pi.getBusinessKey());
		// The template stores the applicant's sso as a process variable under its default variable
		// name.
		assertEquals(applicant, jdbc().queryForObject("SELECT TEXT_ FROM ACT_RU_VARIABLE WHERE EXECUTION_ID_ = ? AND NAME_ = ?",
				String.class, pi.getId(), WorkflowClientTemplate.WfDefaultVariables._WF_DEFALUT_VARIABLES_APPLICANT_SSO.getVariableName()));
	}

	public void testFailuresLeaveNothingBehind() {
		try {
			// An unknown process key throws ActivitiException, and the next check is that an
			// unknown task id "0" throws TaskNoFoundException.
			starter.startProcessInstanceByKey(applicant, "no" + key, null);
			fail();
		} catch (ActivitiException expected) {
		}
		try {
			executor.performTask(clerk, "0", null);
			fail();
		} catch (TaskNoFoundException expected) {
		}
		// the gateway needs a number: the review stays open
		ProcessInstance pi = start("lots");
		try {
			executor.performTask(clerk, openTask(pi).getId(), null);
			fail();
		} catch (ActivitiException expected) {
		}
		assertEquals("review", openTask(pi).getTaskDefinitionKey());
		try {
			// A definition with a parallel gateway in place of the exclusive one is refused, so
			// the latest version stays at 1.
			manager.deployProcessDefDescriptor(key, process(key, group, boss, "").replace("exclusiveGateway", "parallelGateway"));
			fail();
		} catch (ActivitiException expected) {
		}
		assertEquals(1, retriever.getLatestVersionProcessDefinitions(key).getVersion());
	}
}
