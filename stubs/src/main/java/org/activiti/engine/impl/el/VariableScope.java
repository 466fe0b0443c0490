// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.el;

/**
 * What names in an expression are looked up in first: the variables of a process instance.
 */
public interface VariableScope {

	boolean hasVariable(String variableName);

	Object getVariable(String variableName);
}
