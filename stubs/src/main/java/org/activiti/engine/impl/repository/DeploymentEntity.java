// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.repository;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.activiti.engine.impl.db.PersistentObject;
import org.activiti.engine.repository.Deployment;

/**
 * A deployment and its resources by name.
 */
public class DeploymentEntity implements Deployment, PersistentObject {

	protected String id;
	protected String name;
	protected Date deploymentTime;
	protected final Map<String, byte[]> resources = new LinkedHashMap<String, byte[]>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDeploymentTime(Date deploymentTime) {
		this.deploymentTime = deploymentTime;
	}

	public Map<String, byte[]> getResources() {
		return resources;
	}

	public String getTableName() {
		return "ACT_RE_DEPLOYMENT";
	}

	public Map<String, Object> getPersistentState() {
		return PersistentObject.columns("ID_", id, "NAME_", name, "DEPLOY_TIME_", deploymentTime);
	}
}
