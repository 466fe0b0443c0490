// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.form;

/**
 * The form of a user task.
 */
public interface TaskFormHandler {

	String getFormKey();
}
