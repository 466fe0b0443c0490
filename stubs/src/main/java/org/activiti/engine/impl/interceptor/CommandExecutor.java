// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.interceptor;

import org.activiti.engine.impl.cfg.ProcessEngineConfigurationImpl;

/**
 * Runs a command in its own command context: on success the sessions are flushed; commit and
 * rollback are left to the transaction around it.
 */
public class CommandExecutor {

	protected final ProcessEngineConfigurationImpl processEngineConfiguration;

	public CommandExecutor(ProcessEngineConfigurationImpl processEngineConfiguration) {
		this.processEngineConfiguration = processEngineConfiguration;
	}

	public <T> T execute(Command<T> command) {
		CommandContext context = new CommandContext(processEngineConfiguration);
		try {
			T result = command.execute(context);
			context.close(true);
			return result;
		} catch (RuntimeException e) {
			context.close(false);
			throw e;
		}
	}
}
