package com.bramemex.genpact.framework.common.workflow;

import com.bramemex.genpact.framework.persistence.entity.wf.Identitylink;
import com.bramemex.genpact.framework.persistence.entity.wf.Taskinst;
import com.bramemex.genpact.framework.service.wf.ProcinstService;
import com.bramemex.genpact.framework.service.wf.TaskManager;
import com.bramemex.genpact.framework.service.wf.TaskinstService;
import com.bramemex.genpact.wf.engine.ExtRepositoryService;
import com.bramemex.genpact.wf.engine.ExtRuntimeService;
import com.bramemex.genpact.wf.engine.ExtTaskService;
import com.bramemex.genpact.wf.engine.exception.TaskNoFoundException;

import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.activiti.engine.FormService;
import org.activiti.engine.HistoryService;
import org.activiti.engine.IdentityService;
import org.activiti.engine.ManagementService;
import org.activiti.engine.ProcessEngine;
import org.activiti.engine.form.StartFormData;
import org.activiti.engine.form.TaskFormData;
import org.activiti.engine.history.HistoricTaskInstance;
import org.activiti.engine.history.HistoricTaskInstanceQuery;
import org.activiti.engine.impl.repository.ProcessDefinitionEntity;
import org.activiti.engine.repository.Deployment;
import org.activiti.engine.repository.ProcessDefinition;
import org.activiti.engine.repository.ProcessDefinitionQuery;
import org.activiti.engine.runtime.ProcessInstance;
import org.activiti.engine.runtime.ProcessInstanceQuery;
import org.activiti.engine.task.Task;
import org.activiti.engine.task.TaskQuery;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

/**
 * Every public method runs in a transaction by default; the read-only queries below override this
 * with readOnly = true, while start, complete, reject, deploy and delete keep the default
 * read-write transaction.
 */
@Service
@Transactional
public class WorkflowEngineFacade {
	@Autowired
	private ProcessEngine processEngine;

	@Autowired
	private ExtRepositoryService extRepositoryService;

	@Autowired
	private ExtRuntimeService extRuntimeService;

	@Autowired
	private ExtTaskService extTaskService;

	@Autowired
	private HistoryService historyService;

	@Autowired
	private ManagementService managementService;

	@Autowired
	private TaskManager taskManager;

	@Autowired
	private TaskinstService taskinstService;

	@Autowired
	private ProcinstService procinstService;

	@Autowired
	private IdentityService identityService;

	@Autowired
	private FormService formService;

	public void closeProcessEngine() {
		// Closing shuts down the shared engine, and every other method in this facade depends on
		// its services afterwards.
		processEngine.close();
	}

	/**
	 * start a process by key, which you specified for your process definition.
	 * Return a process instance. Identity info is needed to pass to IdentityService. 
	 */
	protected ProcessInstance startProcessInstanceByKey(String sso, String processDefinitionKey, Map<String, Object> variables) {
		// The authenticated user id is held per thread by the engine and is recorded as the
		// initiator of the instance, so it must be set before the start call below. The same
		// applies to every start method in this class.
		identityService.setAuthenticatedUserId(sso);
		return extRuntimeService.startProcessInstanceByKey(processDefinitionKey, variables);
	}

	protected ProcessInstance startProcessInstanceByKey(String sso, String processDefinitionKey, String businessKey,
			Map<String, Object> variables) {
		identityService.setAuthenticatedUserId(sso);
		return extRuntimeService.startProcessInstanceByKey(processDefinitionKey, businessKey, variables);
	}

	protected ProcessInstance startProcessInstanceById(String sso, String processDefinitionId, Map<String, Object> variables) {
		identityService.setAuthenticatedUserId(sso);
		return extRuntimeService.startProcessInstanceById(processDefinitionId, variables);
	}

	protected ProcessInstance startProcessInstanceByKey(String sso, String processDefinitionKey) {
		identityService.setAuthenticatedUserId(sso);
		return extRuntimeService.startProcessInstanceByKey(processDefinitionKey);
	}

	protected ProcessInstance startProcessInstanceById(String sso, String processDefinitionId) {
		identityService.setAuthenticatedUserId(sso);
		return extRuntimeService.startProcessInstanceById(processDefinitionId);
	}

	protected ProcessInstance startOrRestartProcessInstance(String sso, String processDefinitionKey, String processInstanceId, Map<String, Object> variables) {
		identityService.setAuthenticatedUserId(sso);
		return extRuntimeService.startOrRestartProcessInstance(processDefinitionKey, processInstanceId, variables);
	}

	/**
	 * complete a task based on the taskId, passing the given variables to the
	 * workflow engine.
	 * 
	 * @param taskId
	 */
	protected void completeTask(String sso, String action, String taskId, Map<String, Object> variables) {
		// The task is completed with the given variables, which the engine merges into the process
		// before moving on to the next step.
		extTaskService.complete(taskId, variables);
	}

	/**
	 * complete the given task; throws TaskNoFoundException if it is null
	 * 
	 * @param sso
	 * @param action
	 * @param task
	 * @param variables
	 */
	protected void completeTask(String sso, String action, Task task, Map<String, Object> variables) {
		// The null check must come before task.getId(); without it a missing task would surface as
		// a NullPointerException rather than TaskNoFoundException.
		if (task == null) {
			throw new TaskNoFoundException("Task No Found!");
		}
		completeTask(sso, action, task.getId(), variables);
	}

	/**
	 * Query all latest version of the process definitions which deployed on the
	 * workflow engine, supporting pagination, from the first result on, TAKE the
	 * specific number of items: maxResults.
	 * 
	 * @param firstResult
	 *            the first result of the query, from 0 to the size of the list
	 *            of process definitions.
	 * @param maxResults
	 *            max number of the result you want to take.
	 * @return all latest version of the process definitions which currently
	 *         deployed on the engine.
	 */
	@Transactional(readOnly = true)
	protected List<ProcessDefinition> getAllLatestVersionProcessDefinitions(int firstResult, int maxResults) {
		return getAllLatestVersionProcessDefinitions(null, null, firstResult, maxResults);
	}

	/**
	 * Query all versions of the process definition deployed on the engine,
	 * supporting pagination, from the first result on, TAKE the specific number
	 * of items: maxResults.
	 * 
	 * @param firstResult
	 *            the first result of the query, from 0 to the size of the list
	 *            of process definitions.
	 * @param maxResults
	 *            max number of the result you want to take.
	 * @return all the process definition deployed on the engine.
	 */
	@Transactional(readOnly = true)
	protected List<ProcessDefinition> getAllProcessDefinitions(int firstResult, int maxResults) {
		return getAllProcessDefinitions(null, null, null, firstResult, maxResults);
	}

	/**
	 * Query the number of all the process definition deployed on the engine, or
	 * set the fellow three parameters to narrow down the scope.
	 * 
	 * @param processDefinitionCategory
	 *            category of the process definition.
	 * @param processDefinitionName
	 *            name of the process definition
	 * @param processDefinitionVersion
	 *            version of the process definition
	 * @return number of the process definition that fits the three requirement.
	 */
	@Transactional(readOnly = true)
	protected long getAllProcessDefinitionCount(String processDefinitionCategory, String processDefinitionName,
			Integer processDefinitionVersion) {

		ProcessDefinitionQuery pq = extRepositoryService.createProcessDefinitionQuery();

		// StringUtils.isBlank treats null, empty and whitespace-only text alike, so any of them
		// leaves the filter off. With every argument blank or null, all deployed definitions are
		// counted.
		if (!StringUtils.isBlank(processDefinitionCategory)) {
			pq.processDefinitionCategory(processDefinitionCategory);
		}
		if (!StringUtils.isBlank(processDefinitionName)) {
			pq.processDefinitionName(processDefinitionName);
		}
		if (processDefinitionVersion != null) {
			pq.processDefinitionVersion(processDefinitionVersion);
		}
		return pq.count();
	}

	/**
	 * Get the description of the process definition deployed on the engine by
	 * specifying deploymentId.
	 * 
	 * @param deploymentId
	 *            id of the deployed process definition.
	 * @return description and info of the process definition deployed to the
	 *         engine with specific deploymentId
	 */
	protected ProcessDefinition getProcessDefinitionByDeploymentId(String deploymentId) {
		ProcessDefinitionQuery pq = extRepositoryService.createProcessDefinitionQuery();
		// singleResult raises an engine exception when more than one row matches. A deployment
		// containing several process definitions would therefore fail here instead of returning
		// one of them. When nothing matches, null is returned.
		return pq.deploymentId(deploymentId).singleResult();
	}

	/**
	 * Get all process definition deployed on the engine, you can specify the
	 * three parameters to narrow down the scope, support pagination.
	 * 
	 * @param processDefinitionCategory
	 *            category of the process definition
	 * @param processDefinitionName
	 *            name of the process definition
	 * @param processDefinitionVersion
	 *            version of the process definition
	 * @param firstResult
	 * @param maxResults
	 */
	@Transactional(readOnly = true)
	protected List<ProcessDefinition> getAllProcessDefinitions(String processDefinitionCategory,
			String processDefinitionName, Integer processDefinitionVersion, int firstResult, int maxResults) {
		ProcessDefinitionQuery pq = extRepositoryService.createProcessDefinitionQuery();
		// Blank or null filters are skipped, so passing nulls lists every definition across all
		// versions.
		if (!StringUtils.isBlank(processDefinitionCategory)) {
			pq.processDefinitionCategory(processDefinitionCategory);
		}
		if (!StringUtils.isBlank(processDefinitionName)) {
			pq.processDefinitionName(processDefinitionName);
		}
		if (processDefinitionVersion != null) {
			pq.processDefinitionVersion(processDefinitionVersion);
		}
		// Ordering by name keeps page boundaries stable between calls. listPage takes an offset
		// and a size: for page 3 with 10 per page, pass firstResult = 20 and maxResults = 10.
		pq.orderByProcessDefinitionName();
		return pq.listPage(firstResult, maxResults);
	}

	/**
	 * Get all the latest version of the process definition deployed on the
	 * engine. Several parameters used to restrict the scope, support pagination,
	 * ordered by the name of the process definition.
	 * 
	 * @param processDefinitionCategory
	 *            category of the process definition
	 * @param processDefinitionName
	 *            name of the process definition
	 * @param firstResult
	 *            the first result of the query, from 0 to the size of the list
	 *            of process definitions.
	 * @param maxResults
	 *            max number of the result you want to take.
	 * @return multiple process definitions on the engine
	 */
	@Transactional(readOnly = true)
	protected List<ProcessDefinition> getAllLatestVersionProcessDefinitions(String processDefinitionCategory,
			String processDefinitionName, int firstResult, int maxResults) {
		ProcessDefinitionQuery pq = extRepositoryService.createProcessDefinitionQuery();
		if (!StringUtils.isBlank(processDefinitionCategory)) {
			pq.processDefinitionCategory(processDefinitionCategory);
		}
		if (!StringUtils.isBlank(processDefinitionName)) {
			pq.processDefinitionName(processDefinitionName);
		}
		// latestVersion keeps only the highest version per key, so each key appears at most once
		// in the page.
		pq.latestVersion();
		pq.orderByProcessDefinitionName();
		return pq.listPage(firstResult, maxResults);
	}

	/**
	 * Get the description of the latest version of process definition by it
	 * key. The key of the process definition you get in the XML file of the
	 * process definition.
	 * 
	 * @param processDefinitionKey
	 *            key of the process definition
	 * @return latest version of this process definition
	 */
	@Transactional(readOnly = true)
	protected ProcessDefinition getLatestVersionProcessDefinitions(String processDefinitionKey) {
		ProcessDefinitionQuery pq = extRepositoryService.createProcessDefinitionQuery();
		// Key plus latestVersion yields at most one row. The result is null when no definition
		// with this key is deployed.
		pq.processDefinitionKey(processDefinitionKey).latestVersion();
		return pq.singleResult();
	}

	/**
	 * Get the number of the latest version of the process definition deployed on
	 * the engine, category and name restrict the scope; the version is not used.
	 * 
	 * @param processDefinitionCategory
	 *            category of the process definition.
	 * @param processDefinitionName
	 *            name of the process definition
	 * @param processDefinitionVersion
	 *            version of the process definition
	 * @return size of the process definitions fits the specific requirements
	 */
	@Transactional(readOnly = true)
	protected long getAllLatestVersionProcessDefinitionCount(String processDefinitionCategory,
			String processDefinitionName, Integer processDefinitionVersion) {
		ProcessDefinitionQuery pq = extRepositoryService.createProcessDefinitionQuery();

		if (!StringUtils.isBlank(processDefinitionCategory)) {
			pq.processDefinitionCategory(processDefinitionCategory);
		}
		if (!StringUtils.isBlank(processDefinitionName)) {
			pq.processDefinitionName(processDefinitionName);
		}
		pq.latestVersion();
		return pq.count();
	}

	/**
	 * Get all process instances of a specific kind process definition by
	 * specified it id.
	 * 
	 * @param processDefinitionId
	 * @return all process running on workflow engine that based on the process
	 *         definition which id is processDefinitionId
	 */
	@Transactional(readOnly = true)
	protected List<ProcessInstance> getAllProcessInstancesByDefinitionId(String processDefinitionId, int firstResult,
			int maxResults) {
		// Newest instance ids come first. This is the running-instance query, so instances that
		// have ended are not included.
		return extRuntimeService.createProcessInstanceQuery().processDefinitionId(processDefinitionId)
				.orderByProcessInstanceId().desc().listPage(firstResult, maxResults);
	}

	/**
	 * Get all the tasks belonging to the specific process definition for the
	 * specific user, supporting pagination.
	 * 
	 * @param procDefKey
	 * @param sso
	 * @param page
	 */
	@Transactional(readOnly = true)
	protected List<com.bramemex.genpact.framework.persistence.entity.wf.Task> getUserTasksByProcDef(String procDefKey,
			String sso, Page<com.bramemex.genpact.framework.persistence.entity.wf.Task> page) {
		return taskManager.getUserTasksByProcDef(procDefKey, sso, page);
	}

	@Transactional(readOnly = true)
	protected List<com.bramemex.genpact.framework.persistence.entity.wf.Task> getUserTasksByProcDef(String procDefKey,
			String sso) {
		return taskManager.getUserTasksByProcDef(procDefKey, sso);
	}

	/**
	 * Query all the tasks according to the given params, support pagination,
	 * ordered by the create time of the task.
	 * 
	 * @param processInstanceId
	 * @param assignee
	 * @param candidateUser
	 * @param after
	 *            the task should be created after this date
	 * @param before
	 *            the task should be created before this date
	 * @param firstResult
	 * @param maxResults
	 */
	@Transactional(readOnly = true)
	protected List<Task> getAllTasksByUser(String processInstanceId, String assignee, String candidateUser, Date after,
			Date before, int firstResult, int maxResults) {
		TaskQuery tq = extTaskService.createTaskQuery();

		// Each blank text filter is left off. With all filters blank and no dates, every active
		// task is returned, newest first.
		if (!StringUtils.isBlank(processInstanceId)) {
			tq.processInstanceId(processInstanceId);
		}
		if (!StringUtils.isBlank(assignee)) {
			tq.taskAssignee(assignee);
		}
		if (!StringUtils.isBlank(candidateUser)) {
			tq.taskCandidateUser(candidateUser);
		}
		// Date window rules: when both bounds are equal, the query matches tasks created on
		// exactly that instant. For example, after = before = 10:00 matches only tasks stamped
		// 10:00. Otherwise both bounds apply as an open range. With only one bound, the range is
		// open on the other side. With neither bound, creation time is not filtered.
		if (after != null && before != null) {
			if (after.equals(before)) {
				tq.taskCreatedOn(after);
			} else {
				tq.taskCreatedAfter(after);
				tq.taskCreatedBefore(before);
			}
		} else if (after != null) {
			tq.taskCreatedAfter(after);
		} else if (before != null) {
			tq.taskCreatedBefore(before);
		}
		return tq.orderByTaskCreateTime().desc().listPage(firstResult, maxResults);
	}

	@Transactional(readOnly = true)
	protected List<Task> getAllTasksByUser(String processInstanceId, String assignee, String candidateUser, Date after,
			Date before) {
		TaskQuery tq = extTaskService.createTaskQuery();
		if (!StringUtils.isBlank(processInstanceId)) {
			tq.processInstanceId(processInstanceId);
		}
		if (!StringUtils.isBlank(assignee)) {
			tq.taskAssignee(assignee);
		}
		if (!StringUtils.isBlank(candidateUser)) {
			tq.taskCandidateUser(candidateUser);
		}
		// The date window rules here are the same as in the paged variant above, but with no
		// paging, so all matching tasks are returned in one list.
		if (after != null && before != null) {
			if (after.equals(before)) {
				tq.taskCreatedOn(after);
			} else {
				tq.taskCreatedAfter(after);
				tq.taskCreatedBefore(before);
			}
		} else if (after != null) {
			tq.taskCreatedAfter(after);
		} else if (before != null) {
			tq.taskCreatedBefore(before);
		}
		return tq.orderByTaskCreateTime().desc().list();
	}

	@Transactional(readOnly = true)
	protected List<Task> getAllTasksByGroup(String processInstanceId, String candidateGroup, Date after, Date before,
			int firstResult, int maxResults) {
		TaskQuery tq = extTaskService.createTaskQuery();
		if (!StringUtils.isBlank(processInstanceId)) {
			tq.processInstanceId(processInstanceId);
		}
		if (!StringUtils.isBlank(candidateGroup)) {
			tq.taskCandidateGroup(candidateGroup);
		}
		// The date window rules are the same as in getAllTasksByUser: equal bounds mean "created
		// on", otherwise each non-null bound narrows the range.
		if (after != null && before != null) {
			if (after.equals(before)) {
				tq.taskCreatedOn(after);
			} else {
				tq.taskCreatedAfter(after);
				tq.taskCreatedBefore(before);
			}
		} else if (after != null) {
			tq.taskCreatedAfter(after);
		} else if (before != null) {
			tq.taskCreatedBefore(before);
		}
		return tq.orderByTaskCreateTime().desc().listPage(firstResult, maxResults);
	}

	@Transactional(readOnly = true)
	protected List<Task> getAllTasksByGroup(String processInstanceId, String candidateGroup, Date after, Date before) {
		TaskQuery tq = extTaskService.createTaskQuery();
		if (!StringUtils.isBlank(processInstanceId)) {
			tq.processInstanceId(processInstanceId);
		}
		if (!StringUtils.isBlank(candidateGroup)) {
			tq.taskCandidateGroup(candidateGroup);
		}
		// The date window rules are the same as in the paged group query, and all matches are
		// returned unpaged.
		if (after != null && before != null) {
			if (after.equals(before)) {
				tq.taskCreatedOn(after);
			} else {
				tq.taskCreatedAfter(after);
				tq.taskCreatedBefore(before);
			}
		} else if (after != null) {
			tq.taskCreatedAfter(after);
		} else if (before != null) {
			tq.taskCreatedBefore(before);
		}
		return tq.orderByTaskCreateTime().desc().list();
	}

	@Transactional(readOnly = true)
	protected ProcessDefinition getProcessDefinitionById(String processDefinitionId) {
		return extRepositoryService.createProcessDefinitionQuery().processDefinitionId(processDefinitionId)
				.singleResult();
	}

	/**
	 * get the process instance of the specified process instance id
	 * 
	 * @param processInstanceId
	 *            process instance id
	 * @return get process instance of the the processInstanceId
	 */
	@Transactional(readOnly=true)
	protected ProcessInstance getProcessInstanceById(String processInstanceId) {
		return extRuntimeService.createProcessInstanceQuery().processInstanceId(processInstanceId).singleResult();
	}

	/**
	 * Get the description of the taskId task by taskId.
	 * 
	 * @param taskId
	 *            id of the task
	 * @return the description of the taskId task
	 */
	@Transactional(readOnly = true)
	protected Task getTaskById(String taskId) {
		return extTaskService.createTaskQuery().taskId(taskId).singleResult();
	}

	@Transactional(readOnly = true)
	protected HistoricTaskInstance getHistoricTaskById(String taskId) {
		return historyService.createHistoricTaskInstanceQuery().taskId(taskId).singleResult();
	}

	/**
	 * Get the process diagram of the process definition.
	 * 
	 * @param processDefinition
	 *            the process definition description of which to get
	 * @return the diagram of the specified process definition.
	 */
	@Transactional(readOnly = true)
	protected InputStream getProcessDiagramByDefinition(ProcessDefinition processDefinition) {
		// The stream comes from the deployment's stored resource, and the caller is responsible
		// for closing it.
		return extRepositoryService.getResourceAsStream(processDefinition.getDeploymentId(),
				processDefinition.getDiagramResourceName());
	}

	@Transactional(readOnly = true)
	protected InputStream getProcessDefDescriptorDyDefinition(ProcessDefinition processDefinition) {
		// This returns the process XML resource itself rather than the diagram image. As above,
		// the caller closes the stream.
		return extRepositoryService.getResourceAsStream(processDefinition.getDeploymentId(),
				processDefinition.getResourceName());
	}

	@Transactional(readOnly = true)
	protected List<HistoricTaskInstance> getAllFinishedTasksByUser(String processDefinitionId, String processInstanceId,
			String assignee, int firstResult, int maxResults) {
		// Blank filters are skipped. Results are ordered by end time, newest first.
		HistoricTaskInstanceQuery htq = historyService.createHistoricTaskInstanceQuery();
		if (!StringUtils.isBlank(assignee)) {
			htq.taskAssignee(assignee);
		}
		if (!StringUtils.isBlank(processDefinitionId)) {
			htq.processDefinitionId(processDefinitionId);
		}
		if (!StringUtils.isBlank(processInstanceId)) {
			htq.processInstanceId(processInstanceId);
		}
		return htq.orderByHistoricTaskInstanceEndTime().desc().listPage(firstResult, maxResults);
	}

	@Transactional(readOnly = true)
	protected List<HistoricTaskInstance> getAllFinishedTasksByUser(String processDefinitionId, String processInstanceId,
			String assignee) {
		// This variant has the same filters and ordering as the paged one above, but returns every
		// match.
		HistoricTaskInstanceQuery htq = historyService.createHistoricTaskInstanceQuery();
		if (!StringUtils.isBlank(assignee)) {
			htq.taskAssignee(assignee);
		}
		if (!StringUtils.isBlank(processDefinitionId)) {
			htq.processDefinitionId(processDefinitionId);
		}
		if (!StringUtils.isBlank(processInstanceId)) {
			htq.processInstanceId(processInstanceId);
		}
		return htq.orderByHistoricTaskInstanceEndTime().desc().list();
	}

	/**
	 * delete process instance by id
	 * 
	 * @param processInstanceId
	 */
	public void deleteProcessInstanceById(String processInstanceId) {
		// A null delete reason is passed, so no reason text is recorded for the deletion.
		extRuntimeService.deleteProcessInstance(processInstanceId, null);
	}

	/**
	 * Query all unfinished tasks by a process instance id.
	 * 
	 * @param processInstanceId
	 *            process instance ID
	 * @return all unfinished tasks by this process instance ID.
	 */
	protected List<HistoricTaskInstance> getUnfinishedTasksByProcessInstanceId(String processInstanceId) {
		// This queries the history table, where unfinished means a task row with no end time yet.
		return historyService.createHistoricTaskInstanceQuery().processInstanceId(processInstanceId).unfinished()
				.list();
	}

	@Transactional(readOnly = true)
	public List<Taskinst> getUnfinishedTasksByUser(List<String> procInstIds, String sso,
			Page<Taskinst> page) {
		return taskinstService.getUnfinishedTasksByUser(procInstIds, sso, page);
	}

	@Transactional(readOnly=true)
	public List<Map<String, Object>> getUnfinishedTasksByUser(String sso, Page<Taskinst> page, Map<String, Object> queryParams) {
		return taskinstService.getUnfinishedTasksByUser(sso, page, queryParams);
	}

	@Transactional(readOnly = true)
	public List<Taskinst> getFinishedTasksByUser(List<String> procInstIds, String sso,
			Page<Taskinst> page) {
		return taskinstService.getFinishedTasksByUser(procInstIds, sso, page);
	}

	/**
	 * Get active tasks from engine.
	 * 
	 * @param processInstanceId
	 *            process instance id
	 * @return active tasks in current processInstanceId
	 */
	@Transactional(readOnly = true)
	public List<Task> getActiveTasksByProcessInstanceId(String processInstanceId) {
		// Only tasks that are still active in the runtime tables are listed. The list is empty
		// once the instance has ended.
		return extTaskService.createTaskQuery().processInstanceId(processInstanceId).list();
	}

	/**
	 * Get the users who been assigned to be the assignees for the taskId.
	 * 
	 * @param taskId
	 *            id of the task
	 * @return the assignments of the task with the taskId
	 */
	@Transactional(readOnly = true)
	public List<Identitylink> getAssignmentUsersByTaskId(String taskId) {
		return procinstService.getTaskAssignment(taskId);
	}

	/**
	 * get the process definition by a process instance id
	 * 
	 * @param procInstId id of the process instance
	 * @return the process definition of the given process instance
	 */
	@Transactional(readOnly = true)
	public ProcessDefinition getProcDefByProcInstId(String procInstId) {
		// The definition id is read from the stored instance row, so this also works for an
		// instance id that is no longer running in the engine's runtime tables.
		String defId = procinstService.getProcinst(procInstId).getProcDefId();
		return getProcessDefinitionById(defId);
	}

	/**
	 * @param processName process name without extension
	 * @param descriptor BPMN 2.0 XML of the process
	 * @return the created deployment
	 */
	public Deployment deployProcessDefDecriptor(String processName, String descriptor) {
		// The resource name must end in .bpmn20.xml for the engine's BPMN deployer to parse it.
		// For example, processName "leave" gives deployment name "leave.bar" and resource
		// "leave.bpmn20.xml". Deploying the same key again creates a new version.
		return extRepositoryService.createDeployment().name(processName+".bar")
				.addString(processName+".bpmn20.xml", descriptor)
				.deploy();
	}

	/**
	 * 回退当前Task
	 * @param sso 受让人
	 * @param taskId 当前交出的Task ID
	 * @param action
	 * @param variables
	 */
	public void reject(String sso, String taskId, String action, Map<String,Object> variables) {
		// The step back is performed by the extended task service, and the given variables are
		// passed along with it.
		extTaskService.reject(taskId, variables);
	}

	@Transactional(readOnly=true)
	public ProcessDefinitionEntity getProcessDefinitionEntity(String processDefinitionId,String processDefinitionKey){
		return extRepositoryService.getProcessDefinitionEntity(processDefinitionId, processDefinitionKey);
	}

	@Transactional(readOnly=true)
	public TaskFormData getFormData4Task(String taskId){
		// The form data is read from the engine's form service for this task id.
		return formService.getTaskFormData(taskId);
	}

	@Transactional(readOnly=true)
	public StartFormData getFormData4Start(String processDefinitionId){
		// The start form is looked up by definition id, not by key.
		return formService.getStartFormData(processDefinitionId);
	}

}
