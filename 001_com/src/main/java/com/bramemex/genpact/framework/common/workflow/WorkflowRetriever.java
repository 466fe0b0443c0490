/*
 * Read-only query layer over WorkflowEngineFacade for tasks, historic tasks, process definitions,
 * instances, diagrams and form keys, run inside a read-only transaction. Most methods pass their
 * arguments straight through to the facade. The definition-based stream and name lookups first
 * resolve the definition by id. The one method with logic of its own turns a task's assignee or
 * identity links into User objects through IdentityFacade. WorkflowEngineInterceptor calls
 * getHistoricTaskById to build history rows after tasks are completed or rejected.
 */
package com.bramemex.genpact.framework.common.workflow;

import com.bramemex.genpact.framework.common.identity.IdentityFacade;
import com.bramemex.genpact.framework.persistence.entity.pm.User;
import com.bramemex.genpact.framework.persistence.entity.wf.Identitylink;
import com.bramemex.genpact.framework.persistence.entity.wf.Task;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.activiti.engine.history.HistoricTaskInstance;
import org.activiti.engine.impl.repository.ProcessDefinitionEntity;
import org.activiti.engine.repository.ProcessDefinition;
import org.activiti.engine.runtime.ProcessInstance;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional(readOnly = true)
public class WorkflowRetriever {

	@Autowired
	private WorkflowEngineFacade workflowEngineFacade;
	@Autowired
	private IdentityFacade identityFacade;
	
	/**
	 * Overload that also takes a Page; the two-argument form below passes no page to the facade.
	 */
	public List<Task> getUserTasksByProcDef(String procDefKey, String sso, Page<Task> page) {
		return workflowEngineFacade.getUserTasksByProcDef(procDefKey, sso, page);
	}

	public List<Task> getUserTasksByProcDef(String procDefKey, String sso) {
		return workflowEngineFacade.getUserTasksByProcDef(procDefKey, sso);
	}

	/**
	 * Query all of the task list.
	 * 
	 * @param processInstanceId
	 *            ProcessInstanceId
	 * @param assignee
	 *            Assignee
	 * @param candidateUser
	 *            CandidateUser
	 * @param after
	 *            After What time
	 * @param before
	 *            Befor What time
	 * @return The list of activiti Task
	 */

	public List<org.activiti.engine.task.Task> getAllTasksByUser(String processInstanceId, String assignee,
			String candidateUser, Date after, Date before) {
		return workflowEngineFacade.getAllTasksByUser(processInstanceId, assignee, candidateUser, after, before);
	}

	/**
	 * firstResult and maxResults are passed on as the paging window; getAllProcessDefinitionCount
	 * takes the same three filters, so the two together give a page and its total.
	 */
	public List<ProcessDefinition> getAllProcessDefinitions(String processDefinitionCategory,
			String processDefinitionName, Integer processDefinitionVersion, int firstResult, int maxResults) {
		return workflowEngineFacade.getAllProcessDefinitions(processDefinitionCategory, processDefinitionName,
				processDefinitionVersion, firstResult, maxResults);
	}

	/**
	 * Used by WorkflowEngineInterceptor after each completion, perform or reject call to read the
	 * task's ids, name and times.
	 */
	public HistoricTaskInstance getHistoricTaskById(String taskId) {
		return workflowEngineFacade.getHistoricTaskById(taskId);
	}

	public List<ProcessInstance> getAllProcessInstancesByDefinitionId(String processDefinitionId, int firstResult,
			int maxResults) {
		return workflowEngineFacade.getAllProcessInstancesByDefinitionId(processDefinitionId, firstResult, maxResults);
	}

	public long getAllProcessDefinitionCount(String processDefinitionCategory, String processDefinitionName,
			Integer processDefinitionVersion) {
		return workflowEngineFacade.getAllProcessDefinitionCount(processDefinitionCategory, processDefinitionName,
				processDefinitionVersion);
	}

	/**
	 * Looks the definition up by id first, because the facade renders the diagram from a
	 * ProcessDefinition, not from an id.
	 */
	public InputStream getProcessDiagramByDefinition(String processDefinitionId) {
		ProcessDefinition pd = workflowEngineFacade.getProcessDefinitionById(processDefinitionId);
		return workflowEngineFacade.getProcessDiagramByDefinition(pd);
	}

	/**
	 * Same two-step lookup as the diagram method, but it returns the deployed descriptor resource.
	 */
	public InputStream getProcessDefDescriptorDyDefinition(String processDefinitionId) {
		ProcessDefinition pd = workflowEngineFacade.getProcessDefinitionById(processDefinitionId);
		return workflowEngineFacade.getProcessDefDescriptorDyDefinition(pd);
	}

	/**
	 * Answers from the definition alone, without opening the resource stream.
	 */
	public String getProcessDefDescriptorNameDyDefinition(String processDefinitionId) {
		ProcessDefinition pd = workflowEngineFacade.getProcessDefinitionById(processDefinitionId);
		return pd.getResourceName();
	}

	public List<HistoricTaskInstance> getUnfinishedTasksByProcessInstanceId(String processInstanceId) {
		return workflowEngineFacade.getUnfinishedTasksByProcessInstanceId(processInstanceId);
	}

	public ProcessDefinition getProcessDefinitionById(String processDefinitionId) {
		return workflowEngineFacade.getProcessDefinitionById(processDefinitionId);
	}

	public org.activiti.engine.task.Task getTaskById(String taskId) {
		return workflowEngineFacade.getTaskById(taskId);
	}

	/**
	 * Filters by a list of process instance ids and returns Taskinst entities; the next overload
	 * takes a map of query parameters instead and returns each row as a map.
	 */
	public List<com.bramemex.genpact.framework.persistence.entity.wf.Taskinst> getUnfinishedTasksByUser(
			List<String> procInstIds, String sso, Page<com.bramemex.genpact.framework.persistence.entity.wf.Taskinst> page) {
		return workflowEngineFacade.getUnfinishedTasksByUser(procInstIds, sso, page);
	}
	
	public List<Map<String, Object>> getUnfinishedTasksByUser(
			String sso, Page<com.bramemex.genpact.framework.persistence.entity.wf.Taskinst> page, Map<String, Object> queryParams) {
		return workflowEngineFacade.getUnfinishedTasksByUser(sso, page, queryParams);
	}

	public List<com.bramemex.genpact.framework.persistence.entity.wf.Taskinst> getFinishedTasksByUser(
			List<String> procInstIds, String sso, Page<com.bramemex.genpact.framework.persistence.entity.wf.Taskinst> page) {
		return workflowEngineFacade.getFinishedTasksByUser(procInstIds, sso, page);
	}

	public List<org.activiti.engine.task.Task> getActiveTasksByProcessInstanceId(String processInstanceId) {
		return workflowEngineFacade.getActiveTasksByProcessInstanceId(processInstanceId);
	}

	/**
	 * Collects the users who can act on the task. A non-blank assignee wins and is the only user
	 * returned. Otherwise each identity link adds either every member of its group or its single
	 * user. Links with both ids blank add nothing, and the list is not deduplicated. Example: with
	 * no assignee and links {group G with users a, b} and {user a}, the result is [a, b, a].
	 */
	public List<User> getAssignmentUsersByTaskId(org.activiti.engine.task.Task task) {
		List<User> users = new ArrayList<>();
		if (!StringUtils.isBlank(task.getAssignee())) {
			User user = identityFacade.getUserBySSO(task.getAssignee());
			users.add(user);
		} else {
			List<Identitylink> assignments = workflowEngineFacade.getAssignmentUsersByTaskId(task.getId());
			for (Identitylink assignment : assignments) {
				String gId = assignment.getGroupId();
				String uId = assignment.getUserId();
				// A group id takes precedence, so a link carrying both a group and a user expands
				// the group and ignores the user id.
				if (!StringUtils.isBlank(gId)) {
					List<User> us = identityFacade.getUsersByGroupName(gId);
					for (User u : us) {
						users.add(u);
					}
				} else {
					if (!StringUtils.isBlank(uId)) {
						User user = identityFacade.getUserBySSO(uId);
						users.add(user);
					}
				}
			}
		}
		return users;
	}

	public ProcessDefinition getProcDefByProcInstId(String procInstId) {
		return workflowEngineFacade.getProcDefByProcInstId(procInstId);
	}

	public ProcessDefinition getLatestVersionProcessDefinitions(String processDefinitionKey) {
		return workflowEngineFacade.getLatestVersionProcessDefinitions(processDefinitionKey);
	}

	public ProcessDefinitionEntity getProcessDefinitionEntity(String processDefinitionId, String processDefinitionKey) {
		return workflowEngineFacade.getProcessDefinitionEntity(processDefinitionId, processDefinitionKey);
	}

	/**
	 * Both form-key methods fetch the form data and return only its key; this one works from a
	 * definition id for the start form, the next from a task id.
	 */
	public String getFormKey4Start(String processDefinitionId) {
		return workflowEngineFacade.getFormData4Start(processDefinitionId).getFormKey();
	}

	public String getFormKey4Task(String taskId) {
		return workflowEngineFacade.getFormData4Task(taskId).getFormKey();
	}
}
