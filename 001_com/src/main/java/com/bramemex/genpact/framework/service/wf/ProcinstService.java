/*
 * Reads and administers workflow process instances. It combines the local DAOs over the workflow
 * tables with the engine-facing WorkflowRetriever and WorkflowManager. Activity lookups take an
 * instance's unfinished historic tasks and resolve each task definition key to an ActivityImpl in
 * the process definition entity. Assignment lookups go from a Task to its Identitylink rows and
 * expand group links into member SSOs through IdentityFacade.
 */
package com.bramemex.genpact.framework.service.wf;

import com.bramemex.genpact.framework.common.identity.IdentityFacade;
import com.bramemex.genpact.framework.common.workflow.WorkflowManager;
import com.bramemex.genpact.framework.common.workflow.WorkflowRetriever;
import com.bramemex.genpact.framework.persistence.dao.wf.HistoryDao;
import com.bramemex.genpact.framework.persistence.dao.wf.IdentitylinkDao;
import com.bramemex.genpact.framework.persistence.dao.wf.ProcinstDao;
import com.bramemex.genpact.framework.persistence.dao.wf.TaskDao;
import com.bramemex.genpact.framework.persistence.entity.pm.User;
import com.bramemex.genpact.framework.persistence.entity.wf.History;
import com.bramemex.genpact.framework.persistence.entity.wf.Identitylink;
import com.bramemex.genpact.framework.persistence.entity.wf.Procinst;
import com.bramemex.genpact.framework.persistence.entity.wf.Task;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.activiti.engine.history.HistoricTaskInstance;
import org.activiti.engine.impl.pvm.process.ActivityImpl;
import org.activiti.engine.impl.repository.ProcessDefinitionEntity;
import org.activiti.engine.repository.ProcessDefinition;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

//Spring Bean的标识.
@Service
// 默认将类中的所有public 函数纳入事务管理.
@Transactional

public class ProcinstService extends ProcinstManager {

	@Autowired
	private ProcinstDao procinstDao;
	@Autowired
	private IdentitylinkDao identitylinkDao;
	@Autowired
	private TaskDao taskDao;
	@Autowired
	private HistoryDao historyDao;
	
	@Autowired
	private WorkflowRetriever workflowRetriever;
	@Autowired
	private WorkflowManager workflowManager;
	@Autowired
	private IdentityFacade identityFacade;
	
	/**
	 * Filtering by process definition is left to the DAO's procDefId-aware search, together with
	 * the PropertyFilters and the paging in page.
	 */
	@Transactional(readOnly = true)
	public Page<Procinst> search(String procDefId,Page<Procinst> page, List<PropertyFilter> filters) {
		return procinstDao.search(procDefId,page, filters);
	}
	
	/**
	 * The definition comes from procdefId, not from the instance, so the caller must pass the
	 * definition the instance runs under. One entry is added per unfinished task in the
	 * retriever's order, so two open tasks at one activity list that activity twice.
	 */
	@Transactional(readOnly = true)
	public List<ActivityImpl> getCurrentActivites(String procdefId,String procinstId){
		List<ActivityImpl> las=new ArrayList<ActivityImpl>();
		ProcessDefinition pd=workflowRetriever.getProcessDefinitionById(procdefId);
		// The entity form is needed because findActivity is defined on ProcessDefinitionEntity,
		// not on the ProcessDefinition interface.
		ProcessDefinitionEntity pde=workflowRetriever.getProcessDefinitionEntity(pd.getId(), pd.getKey());
		List<HistoricTaskInstance> htis=workflowRetriever.getUnfinishedTasksByProcessInstanceId(procinstId);
		for(HistoricTaskInstance hti : htis){
			String activityId=hti.getTaskDefinitionKey();
			ActivityImpl act=pde.findActivity(activityId);
			las.add(act);
		}
		return las;
	}
	
	/**
	 * Unlike getCurrentActivites, this method derives the definition from the instance, so
	 * procdefId is not read. Each unfinished task maps to its activity, and because the result is
	 * a HashMap it does not keep the retriever's order.
	 */
	@Transactional(readOnly = true)
	public Map<HistoricTaskInstance,ActivityImpl> getUnfinishedTasks(String procdefId,String procinstId){
		Map<HistoricTaskInstance,ActivityImpl> tasksMap=new HashMap<HistoricTaskInstance,ActivityImpl>();
		ProcessDefinition pd=workflowRetriever.getProcDefByProcInstId(procinstId);
		ProcessDefinitionEntity pde=workflowRetriever.getProcessDefinitionEntity(pd.getId(), pd.getKey());
		List<HistoricTaskInstance> htis=workflowRetriever.getUnfinishedTasksByProcessInstanceId(procinstId);
		for(HistoricTaskInstance hti : htis){
			String activityId=hti.getTaskDefinitionKey();
			ActivityImpl act=pde.findActivity(activityId);
			tasksMap.put(hti, act);
		}
		return tasksMap;
	}
	
	/**
	 * A non-blank groupId expands to the SSOs of every group member, each added only if not yet
	 * present. Otherwise a non-blank userId is added as it stands. For example, links (group G: a,
	 * b) and (user c) give [a, b, c].
	 */
	@Transactional(readOnly = true)
	public List<String> getTaskAssignmentSso(String taskId){
		List<String> ssoes=new ArrayList<String>();
		Task task=taskDao.get(taskId);
		List<Identitylink> identitylinks=identitylinkDao.findBy("task", task);
		for (Identitylink identitylink : identitylinks){
			String gId=identitylink.getGroupId();
			String uId=identitylink.getUserId();
			if(!StringUtils.isBlank(gId)){
				List<User> users=this.identityFacade.getUsersByGroupName(gId);
				for(User user : users){
					String sso=user.getSso();
					if(!ssoes.contains(sso))
						ssoes.add(sso);
				}
			}else if(!StringUtils.isBlank(uId)){
				ssoes.add(uId);
			}
		}
		return ssoes;
	}
	
	@Transactional(readOnly = true)
	public List<Identitylink> getTaskAssignment(String taskId){
		Task task=taskDao.get(taskId);
		return identitylinkDao.findBy("task", task);
	}
	
	@Transactional(readOnly = true)
	public InputStream getProcessDescriptor(String procdefId){
		return this.workflowRetriever.getProcessDefDescriptorDyDefinition(procdefId);
	}

	/**
	 * This goes through WorkflowManager rather than procinstDao, so the engine performs the
	 * removal.
	 */
	public void deleteInstance(String instanceId){
		this.workflowManager.deleteProcessInstanceById(instanceId);
	}
	
	public List<History> getAllHistoryOfInstance(String instanceId){
		return this.historyDao.findBy("procInstId", instanceId);
	}
}
