/*
 * An ActivitiException subtype for a task that cannot be found, with or without a cause.
 */
package com.bramemex.genpact.wf.engine.exception;

import org.activiti.engine.ActivitiException;

public class TaskNoFoundException extends ActivitiException {
	private static final long serialVersionUID = 1L;

	public TaskNoFoundException(String message, Throwable cause) {
		super(message, cause);
	}

	public TaskNoFoundException(String message) {
		super(message);
	}
}
