package com.bramemex.genpact.framework.common.workflow;

import com.bramemex.genpact.framework.service.wf.ProcdefService;
import com.bramemex.genpact.framework.web.pm.PmTestSupport;

import java.util.Collections;

/**
 * The process of the workflow tests, deployed and started.
 */
public abstract class WorkflowTestSupport extends PmTestSupport {

	/** Deploys the process with the group's candidates; returns the definition id. */
	protected String deploy(String key, String group) {
		// The review task gets no extension elements.
		return getBean(WorkflowManager.class).deployProcessDefDescriptor(key, process(key, group, "boss", ""));
	}

	/** Maps the business key to the key and deploys the process with the variables (the designer's JSON). */
	protected String deployMapped(String bizKey, String key, String variables) {
		// number() keeps MID apart from the rows of other tests, which share the database.
		jdbc().update("INSERT INTO t_wf_bizprocmap (MID, BIZ_KEY, BIZ_NAME, PROC_KEY) VALUES (?, ?, 'Leave', ?)",
				number(), bizKey, key);
		// The candidates are a fresh group name, not one made by newGroup().
		return getBean(ProcdefService.class).deployProcessDefDescriptor(key, process(key, unique("grp"), "boss", ""), variables);
	}

	/** Starts the key's latest definition for an amount of 50; returns the instance id. */
	protected String start(String applicant, String key) {
		// 50 is not over 100, so after review the gateway goes to end and the approve task is
		// never created.
		return getBean(WorkflowStarter.class).startProcessInstanceByKey(applicant, key,
				Collections.<String, Object> singletonMap("amount", 50)).getId();
	}

	/** The id of the instance's open task. */
	protected String openTaskId(String instanceId) {
		// queryForObject needs exactly one row and throws when the instance has no open task or
		// more than one.
		return jdbc().queryForObject("SELECT ID_ FROM ACT_RU_TASK WHERE PROC_INST_ID_ = ?", String.class, instanceId);
	}

	/**
	 * start (form start.jsp) - review (candidates: the group by two expressions) - gateway: amount
	 * over 100 goes to approve (candidate users boss and boss2), else to the end; approve - end.
	 * The given extension elements go into review.
	 */
	protected String process(String key, String group, String boss, String reviewExtensions) {
		// key, group and boss are pasted unescaped into attributes and expressions, so they must
		// hold no quotes. f3 is listed before the unconditioned f4 because the gateway takes the
		// first flow whose condition holds, and a flow without a condition always holds. The boss
		// "boss" gives the candidates boss and boss2.
		return "<definitions xmlns='http://www.omg.org/spec/BPMN/20100524/MODEL' xmlns:activiti='http://activiti.org/bpmn'"
				+ " xmlns:bpmndi='http://www.omg.org/spec/BPMN/20100524/DI' xmlns:omgdc='http://www.omg.org/spec/DD/20100524/DC'"
				+ " targetNamespace='test'>"
				+ "<process id='" + key + "' name='Leave " + key + "'>"
				+ "<startEvent id='start' activiti:formKey='start.jsp'/>"
				+ "<userTask id='review' name='Review ${amount}' activiti:formKey='review.jsp'"
				+ " activiti:candidateGroups=\"${_defaultCandidateGroupsAssignment.getGroupNames('" + group + "')}\""
				+ " activiti:candidateUsers=\"${identityLocalService.getUsersByGroupName('" + group + "')}\">"
				+ reviewExtensions + "</userTask>"
				+ "<exclusiveGateway id='decide'/>"
				+ "<userTask id='approve' name='Approve'"
				+ " activiti:candidateUsers=\"${_defaultCandidateUsersAssignment.getUsers('" + boss + "', '" + boss + "2')}\"/>"
				+ "<endEvent id='end'/>"
				+ "<sequenceFlow id='f1' sourceRef='start' targetRef='review'/>"
				+ "<sequenceFlow id='f2' sourceRef='review' targetRef='decide'/>"
				+ "<sequenceFlow id='f3' sourceRef='decide' targetRef='approve'><conditionExpression>${amount > 100}</conditionExpression></sequenceFlow>"
				+ "<sequenceFlow id='f4' sourceRef='decide' targetRef='end'/>"
				+ "<sequenceFlow id='f5' sourceRef='approve' targetRef='end'/>"
				+ "</process>"
				+ "<bpmndi:BPMNDiagram><bpmndi:BPMNPlane bpmnElement='" + key + "'>"
				+ "<bpmndi:BPMNShape bpmnElement='start'><omgdc:Bounds x='20' y='60' width='35' height='35'/></bpmndi:BPMNShape>"
				+ "<bpmndi:BPMNShape bpmnElement='review'><omgdc:Bounds x='100' y='50' width='105' height='55'/></bpmndi:BPMNShape>"
				+ "<bpmndi:BPMNShape bpmnElement='decide'><omgdc:Bounds x='250' y='57' width='40' height='40'/></bpmndi:BPMNShape>"
				+ "<bpmndi:BPMNShape bpmnElement='approve'><omgdc:Bounds x='330' y='50' width='105' height='55'/></bpmndi:BPMNShape>"
				+ "<bpmndi:BPMNShape bpmnElement='end'><omgdc:Bounds x='480' y='60' width='35' height='35'/></bpmndi:BPMNShape>"
				+ "</bpmndi:BPMNPlane></bpmndi:BPMNDiagram></definitions>";
	}
}
