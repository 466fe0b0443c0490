// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.form;

/**
 * The form of a start event or user task: only its key is kept.
 */
public interface FormData {

	String getFormKey();
}
