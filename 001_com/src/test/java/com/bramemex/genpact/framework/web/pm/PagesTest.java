/*
 * Logs in as admin and passes assertPagesExist rows of action class, namespace path, parameter
 * name and parameter value. The role and group rows use ids of freshly created rows. The other
 * rows use fixed ids or an empty parameter "x". The plain login action is checked on its own to
 * forward to login.jsp.
 */
package com.bramemex.genpact.framework.web.pm;

import com.bramemex.genpact.common.seq.web.SeqAction;
import com.bramemex.genpact.framework.web.form.FormAction;
import com.bramemex.genpact.framework.web.login.ForwordAction;

/**
 * Every page of the permission, form, sequence and log-in screens opens: each for* method forwards to a
 * page that exists.
 */
public class PagesTest extends PmTestSupport {

	public void testEveryPageExists() throws Exception {
		logIn("admin");
		assertPagesExist(new Object[][] { { UserAction.class, "/pm/user/user", "userId", "0" },
				{ RoleAction.class, "/pm/role/role", "roleId", newRole().getRoleId() },
				{ GroupAction.class, "/pm/group/group", "groupId", newGroup().getGroupId() },
				{ ModuleAction.class, "/pm/module/module", "moduleId", "11" },
				{ OrganizationAction.class, "/pm/org/organization", "organizationId", "0" },
				{ OperationAction.class, "/pm/opt/operation", "operationId", "1" },
				{ FieldAction.class, "/pm/field/field", "moduleId", "11" },
				{ FormAction.class, "/form/form", "x", "" },
				{ SeqAction.class, "/common/seq/seq", "seqId", "1" },
				{ ForwordAction.class, "/login/forword", "x", "" } });
		// The login page is requested without a "!method" suffix.
		call("/login.action");
		assertEquals("/WEB-INF/content/login.jsp", response.getForwardedUrl());
	}
}
