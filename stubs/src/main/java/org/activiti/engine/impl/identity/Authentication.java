// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.identity;

/**
 * The user working with the engine on this thread.
 */
public class Authentication {

	private static final ThreadLocal<String> AUTHENTICATED_USER_ID = new ThreadLocal<String>();

	public static void setAuthenticatedUserId(String authenticatedUserId) {
		AUTHENTICATED_USER_ID.set(authenticatedUserId);
	}

	public static String getAuthenticatedUserId() {
		return AUTHENTICATED_USER_ID.get();
	}
}
