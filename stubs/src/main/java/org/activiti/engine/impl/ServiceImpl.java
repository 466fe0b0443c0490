// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl;

import org.activiti.engine.impl.interceptor.CommandExecutor;

/**
 * A service runs its work as commands on the executor of its configuration.
 */
public class ServiceImpl {

	protected CommandExecutor commandExecutor;

	public void setCommandExecutor(CommandExecutor commandExecutor) {
		this.commandExecutor = commandExecutor;
	}
}
