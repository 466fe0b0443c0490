// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.interceptor;

/**
 * A session a command context opens on first use and closes when the command ends.
 */
public interface Session {

	/** Writes what the command changed. */
	void flush();

	void close();
}
