/*
 * Base service for starting workflow processes by business key. startProcess runs a before hook,
 * then maps the business key to a process definition key through Bizprocmap records. It stores the
 * applicant SSO as a process variable, starts the instance, and passes the instance and the before
 * hook's result to an after hook. Subclasses override the protected hooks, which return null here.
 * The template also lists the variables declared for the latest definition behind a business key.
 */
package com.bramemex.genpact.framework.common.workflow;

import com.bramemex.genpact.framework.persistence.dao.wf.BizprocmapDao;
import com.bramemex.genpact.framework.persistence.entity.wf.Bizprocmap;
import com.bramemex.genpact.framework.persistence.entity.wf.Procvaraible;
import com.bramemex.genpact.framework.service.wf.ProcvaraibleService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.activiti.engine.repository.ProcessDefinition;
import org.activiti.engine.runtime.ProcessInstance;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class WorkflowClientTemplate {

	@Autowired
	private WorkflowStarter workflowStarter;
	@Autowired
	private BizprocmapDao bizprocmapDao;
	@Autowired
	private WorkflowRetriever workflowRetriever;
	@Autowired
	private ProcvaraibleService procvaraibleService;

	/**
	 * Names of the process variables that the template sets on every process it starts.
	 */
	public enum WfDefaultVariables {
		_WF_DEFALUT_VARIABLES_APPLICANT_SSO("_wf_default_variables_applicant_sso");

		private String value;

		WfDefaultVariables(String value) {
			this.value = value;
		}

		public String getVariableName() {
			return value;
		}
	};

	/**
	 * Subclass should explicitly invoke this method in its own startProcess() method.
	 * 
	 * @param bizKey
	 * @param applicantSSO
	 * @param procVariables
	 * @param passedParamsFromAction
	 * @return
	 */
	public Object startProcess(String bizKey, String applicantSSO, Map<String, Object> procVariables, Object... passedParamsFromAction) {
		// The before hook runs ahead of the key lookup and the instance start. Its return value is
		// passed unchanged to afterStartProcess.
		Object returnValue4Before = this.beforeStartProcess(applicantSSO, procVariables, passedParamsFromAction);

		String procDefKey = this.getProcessDefKey(bizKey);
		// A null map is replaced so the applicant variable can always be stored; a map supplied by
		// the caller is modified in place.
		if (procVariables == null) {
			procVariables = new HashMap<String, Object>();
		}
		// Overwrites any caller value stored under the same name.
		procVariables.put(WfDefaultVariables._WF_DEFALUT_VARIABLES_APPLICANT_SSO.getVariableName(), applicantSSO);
		ProcessInstance processInstance = workflowStarter.startProcessInstanceByKey(applicantSSO, procDefKey, bizKey, procVariables);

		// Whatever afterStartProcess returns becomes startProcess's result; with the default
		// hooks, that is null.
		return this.afterStartProcess(processInstance, applicantSSO, procVariables, returnValue4Before, passedParamsFromAction);
	}

	/**
	 * Subclass should explicitly invoke this method in its own completeTask() method.
	 * 
	 * @param taskId
	 * @param performerSSO
	 * @param procVariables
	 * @param params2Service
	 */
	public void completeTask(String taskId, String performerSSO, Map<String, Object> procVariables, List<Object> params2Service) {
	}

	/**
	 * Get process key from business key.
	 * 
	 * @param bizKey
	 * @return
	 */
	@Transactional(readOnly = true)
	public String getProcessDefKey(String bizKey) {
		// If several mappings share a business key, the first one returned wins; no mapping yields
		// null.
		List<Bizprocmap> bpmaps = bizprocmapDao.find(new Criterion[] { Restrictions.eq("bizKey", bizKey) });
		if (!bpmaps.isEmpty()) {
			return bpmaps.get(0).getProcKey();
		}
		return null;
	}

	/**
	 * @param bizKey
	 * @return
	 */
	@Transactional(readOnly = true)
	public List<Procvaraible> getProcessVariables(String bizKey) {
		// Resolves the business key to a process key, then to the newest deployed definition,
		// whose id selects the stored variables.
		String processKey = this.getProcessDefKey(bizKey);
		ProcessDefinition procDef = workflowRetriever.getLatestVersionProcessDefinitions(processKey);
		return procvaraibleService.getAllVariablesOfProcDef(procDef.getId());
	}

	/**
	 * Override these hooks to prepare data or to build a result for the matching after hook.
	 */
	protected Object beforeStartProcess(String applicantSSO, Map<String, Object> procVariable, Object... passedParamsFromAction) {
		return null;
	}

	protected Object afterStartProcess(ProcessInstance processInstance, String applicantSSO, Map<String, Object> procVariable, Object returnValue4Before,
			Object... passedParamsFromAction) {
		return null;
	}

	protected Object beforeCompleteTask(String applicantSSO, Map<String, Object> procVariable, Object... passedParamsFromAction) {
		return null;
	}

	protected Object afterCompleteTask(String applicantSSO, Map<String, Object> procVariable, Object returnValue4Before, Object... passedParamsFromAction) {
		return null;
	}

}
