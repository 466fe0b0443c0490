// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.repository;

import java.nio.charset.StandardCharsets;

import org.activiti.engine.impl.cmd.DeployCmd;
import org.activiti.engine.impl.interceptor.CommandExecutor;
import org.activiti.engine.repository.Deployment;
import org.activiti.engine.repository.DeploymentBuilder;

public class DeploymentBuilderImpl implements DeploymentBuilder {

	protected final CommandExecutor commandExecutor;
	protected final DeploymentEntity deployment = new DeploymentEntity();

	public DeploymentBuilderImpl(CommandExecutor commandExecutor) {
		this.commandExecutor = commandExecutor;
	}

	public DeploymentBuilder name(String name) {
		deployment.setName(name);
		return this;
	}

	public DeploymentBuilder addString(String resourceName, String text) {
		deployment.getResources().put(resourceName, text.getBytes(StandardCharsets.UTF_8));
		return this;
	}

	public Deployment deploy() {
		return commandExecutor.execute(new DeployCmd(deployment));
	}
}
