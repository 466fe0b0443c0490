// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine;

/**
 * Any failure of the engine: unknown ids, broken definitions, expressions that cannot be
 * evaluated.
 */
public class ActivitiException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ActivitiException(String message) {
		super(message);
	}

	public ActivitiException(String message, Throwable cause) {
		super(message, cause);
	}
}
