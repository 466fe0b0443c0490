// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.activiti.engine.RepositoryService;
import org.activiti.engine.impl.interceptor.Command;
import org.activiti.engine.impl.interceptor.CommandContext;
import org.activiti.engine.impl.repository.DeploymentBuilderImpl;
import org.activiti.engine.repository.DeploymentBuilder;
import org.activiti.engine.repository.ProcessDefinitionQuery;

public class RepositoryServiceImpl extends ServiceImpl implements RepositoryService {

	public DeploymentBuilder createDeployment() {
		return new DeploymentBuilderImpl(commandExecutor);
	}

	public ProcessDefinitionQuery createProcessDefinitionQuery() {
		return new ProcessDefinitionQueryImpl(commandExecutor);
	}

	public InputStream getResourceAsStream(final String deploymentId, final String resourceName) {
		return new ByteArrayInputStream(commandExecutor.execute(new Command<byte[]>() {
			public byte[] execute(CommandContext commandContext) {
				return commandContext.getDbSqlSession().findResource(deploymentId, resourceName);
			}
		}));
	}
}
