// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl;

import java.util.Map;

import org.activiti.engine.impl.interceptor.CommandExecutor;
import org.activiti.engine.impl.repository.ProcessDefinitionEntity;
import org.activiti.engine.repository.ProcessDefinition;
import org.activiti.engine.repository.ProcessDefinitionQuery;

public class ProcessDefinitionQueryImpl extends AbstractQuery<ProcessDefinitionQuery, ProcessDefinition> implements
		ProcessDefinitionQuery {

	public ProcessDefinitionQueryImpl(CommandExecutor commandExecutor) {
		super(commandExecutor, "ACT_RE_PROCDEF D");
	}

	protected ProcessDefinition toResult(Map<String, Object> row) {
		return new ProcessDefinitionEntity(row);
	}

	public ProcessDefinitionQuery processDefinitionId(String processDefinitionId) {
		return where("ID_ = ?", processDefinitionId);
	}

	public ProcessDefinitionQuery processDefinitionKey(String processDefinitionKey) {
		return where("KEY_ = ?", processDefinitionKey);
	}

	public ProcessDefinitionQuery processDefinitionCategory(String processDefinitionCategory) {
		return where("CATEGORY_ = ?", processDefinitionCategory);
	}

	public ProcessDefinitionQuery processDefinitionName(String processDefinitionName) {
		return where("NAME_ = ?", processDefinitionName);
	}

	public ProcessDefinitionQuery processDefinitionVersion(Integer processDefinitionVersion) {
		return where("VERSION_ = ?", processDefinitionVersion);
	}

	public ProcessDefinitionQuery deploymentId(String deploymentId) {
		return where("DEPLOYMENT_ID_ = ?", deploymentId);
	}

	public ProcessDefinitionQuery latestVersion() {
		return where("VERSION_ = (SELECT MAX(L.VERSION_) FROM ACT_RE_PROCDEF L WHERE L.KEY_ = D.KEY_)");
	}

	public ProcessDefinitionQuery orderByProcessDefinitionName() {
		return orderBy("NAME_");
	}
}
