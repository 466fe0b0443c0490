// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.repository;

/**
 * Collects the resources of a deployment; resources named *.bpmn20.xml are parsed as processes.
 */
public interface DeploymentBuilder {

	DeploymentBuilder name(String name);

	DeploymentBuilder addString(String resourceName, String text);

	Deployment deploy();
}
