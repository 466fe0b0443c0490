// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.interceptor;

/**
 * One unit of engine work; the executor runs it with a fresh command context.
 */
public interface Command<T> {

	T execute(CommandContext commandContext);
}
