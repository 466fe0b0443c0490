// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl;

import org.activiti.engine.IdentityService;
import org.activiti.engine.impl.identity.Authentication;

public class IdentityServiceImpl extends ServiceImpl implements IdentityService {

	public void setAuthenticatedUserId(String authenticatedUserId) {
		Authentication.setAuthenticatedUserId(authenticatedUserId);
	}
}
