package com.bramemex.genpact.framework.web.pm;

import com.bramemex.genpact.common.seq.web.SeqAction;
import com.bramemex.genpact.framework.web.form.FormAction;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Every page of the permission, form and sequence screens opens: each for* method forwards to a page that
 * exists.
 */
public class PagesTest extends PmTestSupport {

	public void testEveryPageExists() throws Exception {
		logIn("admin");
		Object[][] screens = { { UserAction.class, "/pm/user/user", "userId", "0" },
				{ RoleAction.class, "/pm/role/role", "roleId", newRole().getRoleId() },
				{ GroupAction.class, "/pm/group/group", "groupId", newGroup().getGroupId() },
				{ ModuleAction.class, "/pm/module/module", "moduleId", "11" },
				{ OrganizationAction.class, "/pm/org/organization", "organizationId", "0" },
				{ OperationAction.class, "/pm/opt/operation", "operationId", "1" },
				{ FieldAction.class, "/pm/field/field", "moduleId", "11" },
				{ FormAction.class, "/form/form", "x", "" },
				{ SeqAction.class, "/common/seq/seq", "seqId", "1" } };
		int pages = 0;
		for (Object[] screen : screens) {
			for (Method method : ((Class<?>) screen[0]).getDeclaredMethods()) {
				if (method.getName().startsWith("for")) {
					call(screen[1] + "!" + method.getName() + ".action", (String) screen[2], screen[3].toString());
					String page = response.getForwardedUrl();
					assertNotNull(method.getName(), page);
					assertTrue(page, new File("src/main/webapp" + page).isFile());
					pages++;
				}
			}
		}
		assertEquals(56, pages);
	}
}
