// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine;

/**
 * Who works with the engine on this thread: processes started afterwards record this user as
 * their starter.
 */
public interface IdentityService {

	void setAuthenticatedUserId(String authenticatedUserId);
}
