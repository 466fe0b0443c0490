// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.repository;

/**
 * One version of a deployed process.
 */
public interface ProcessDefinition {

	String getId();

	String getKey();

	int getVersion();

	String getDeploymentId();

	String getResourceName();

	String getDiagramResourceName();
}
