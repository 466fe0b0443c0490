// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine;

import java.io.InputStream;

import org.activiti.engine.repository.DeploymentBuilder;
import org.activiti.engine.repository.ProcessDefinitionQuery;

/**
 * Deployments, their resources and the process definitions parsed from them.
 */
public interface RepositoryService {

	DeploymentBuilder createDeployment();

	ProcessDefinitionQuery createProcessDefinitionQuery();

	/** The bytes of a resource of a deployment, or an ActivitiException when there is none. */
	InputStream getResourceAsStream(String deploymentId, String resourceName);
}
