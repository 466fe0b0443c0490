// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine;

/**
 * The engine and its services.
 */
public interface ProcessEngine {

	HistoryService getHistoryService();

	IdentityService getIdentityService();

	FormService getFormService();

	ManagementService getManagementService();

	void close();
}
