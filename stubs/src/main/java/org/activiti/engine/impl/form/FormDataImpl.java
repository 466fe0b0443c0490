// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.form;

import org.activiti.engine.form.StartFormData;
import org.activiti.engine.form.TaskFormData;

public class FormDataImpl implements StartFormData, TaskFormData {

	protected final String formKey;

	public FormDataImpl(String formKey) {
		this.formKey = formKey;
	}

	public String getFormKey() {
		return formKey;
	}
}
