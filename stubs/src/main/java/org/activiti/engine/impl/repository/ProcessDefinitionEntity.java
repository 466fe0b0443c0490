// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.repository;

import java.util.HashMap;
import java.util.Map;

import org.activiti.engine.impl.db.PersistentObject;
import org.activiti.engine.impl.pvm.process.ProcessDefinitionImpl;
import org.activiti.engine.impl.runtime.ExecutionEntity;
import org.activiti.engine.impl.task.TaskDefinition;
import org.activiti.engine.repository.ProcessDefinition;

/**
 * A deployed version of a process. Read from a row it carries only the row; parsed it also has
 * its activities, user task definitions and start form.
 */
public class ProcessDefinitionEntity extends ProcessDefinitionImpl implements ProcessDefinition, PersistentObject {

	protected String key;
	protected String category;
	protected int version;
	protected String deploymentId;
	protected String resourceName;
	protected String diagramResourceName;
	protected String startFormKey;
	protected final Map<String, TaskDefinition> taskDefinitions = new HashMap<String, TaskDefinition>();

	public ProcessDefinitionEntity() {
	}

	public ProcessDefinitionEntity(Map<String, Object> row) {
		id = (String) row.get("ID_");
		key = (String) row.get("KEY_");
		name = (String) row.get("NAME_");
		category = (String) row.get("CATEGORY_");
		version = ((Number) row.get("VERSION_")).intValue();
		deploymentId = (String) row.get("DEPLOYMENT_ID_");
		resourceName = (String) row.get("RESOURCE_NAME_");
		diagramResourceName = (String) row.get("DGRM_RESOURCE_NAME_");
	}

	/** Takes over what deploying gave the definition: id, version and resource names. */
	public void copyDeployedState(ProcessDefinitionEntity deployed) {
		id = deployed.id;
		version = deployed.version;
		deploymentId = deployed.deploymentId;
		resourceName = deployed.resourceName;
		diagramResourceName = deployed.diagramResourceName;
	}

	/** A new instance, not yet started. */
	public ExecutionEntity createProcessInstance(String businessKey) {
		return new ExecutionEntity(this, businessKey);
	}

	/** The user task definitions by activity id. */
	public Map<String, TaskDefinition> getTaskDefinitions() {
		return taskDefinitions;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getDeploymentId() {
		return deploymentId;
	}

	public void setDeploymentId(String deploymentId) {
		this.deploymentId = deploymentId;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public String getDiagramResourceName() {
		return diagramResourceName;
	}

	public void setDiagramResourceName(String diagramResourceName) {
		this.diagramResourceName = diagramResourceName;
	}

	public String getStartFormKey() {
		return startFormKey;
	}

	public void setStartFormKey(String startFormKey) {
		this.startFormKey = startFormKey;
	}

	public String getTableName() {
		return "ACT_RE_PROCDEF";
	}

	public Map<String, Object> getPersistentState() {
		return PersistentObject.columns("ID_", id, "CATEGORY_", category, "NAME_", name, "KEY_", key, "VERSION_", version,
				"DEPLOYMENT_ID_", deploymentId, "RESOURCE_NAME_", resourceName, "DGRM_RESOURCE_NAME_", diagramResourceName);
	}
}
