package com.bramemex.genpact.framework.common.workflow;

import com.bramemex.genpact.framework.web.pm.PmTestSupport;

import java.util.concurrent.atomic.AtomicInteger;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Processes and users of the workflow tests, each with names of its own.
 */
public abstract class WorkflowTestSupport extends PmTestSupport {

	private static final AtomicInteger COUNTER = new AtomicInteger();

	protected final String suffix = Long.toString(System.currentTimeMillis() % 100000) + COUNTER.incrementAndGet();

	protected JdbcTemplate jdbc() {
		return new JdbcTemplate(getBean(DataSource.class));
	}

	/** a user with an address (who can log in), in the group (made when missing) */
	protected String user(String sso, String group) {
		JdbcTemplate jdbc = jdbc();
		jdbc.update("INSERT INTO t_pm_user (sso, name, email, user_status, pw) VALUES (?, ?, ?, '1', 'x')", sso, sso, sso + "@localhost");
		if (jdbc.queryForObject("SELECT COUNT(*) FROM t_pm_group WHERE name = ?", Integer.class, group) == 0) {
			jdbc.update("INSERT INTO t_pm_group (name) VALUES (?)", group);
		}
		jdbc.update("INSERT INTO t_pm_usergroup (user_id, group_id) SELECT u.user_id, g.group_id FROM t_pm_user u, t_pm_group g"
				+ " WHERE u.sso = ? AND g.name = ?", sso, group);
		return sso;
	}

	/**
	 * start (form start.jsp) - review (candidates: the group by two expressions) - gateway: amount
	 * over 100 goes to approve (candidate users boss and boss2), else to the end; approve - end.
	 * The given extension elements go into review.
	 */
	protected String process(String key, String group, String boss, String reviewExtensions) {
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
