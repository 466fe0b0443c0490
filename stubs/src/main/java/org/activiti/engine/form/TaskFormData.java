// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.form;

public interface TaskFormData extends FormData {
}
