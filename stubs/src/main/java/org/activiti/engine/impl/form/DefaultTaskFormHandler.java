// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.form;

/**
 * A form known by its key (activiti:formKey); the key may be null.
 */
public class DefaultTaskFormHandler implements TaskFormHandler {

	protected String formKey;

	public String getFormKey() {
		return formKey;
	}

	public void setFormKey(String formKey) {
		this.formKey = formKey;
	}
}
