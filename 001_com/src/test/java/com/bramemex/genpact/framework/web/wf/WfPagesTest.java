package com.bramemex.genpact.framework.web.wf;

import com.bramemex.genpact.framework.common.workflow.WorkflowTestSupport;

/**
 * Every page of the workflow screens opens: each for* method forwards to a page that exists (for
 * HistoryAction, which declares no results, the page the convention plugin looks for).
 */
public class WfPagesTest extends WorkflowTestSupport {

	public void testEveryPageExists() throws Exception {
		String key = unique("pages");
		// The group has no members; the pages need only the ids.
		String definitionId = deploy(key, unique("grp")), instanceId = start("applicant", key), taskId = openTaskId(instanceId);
		// Each row holds the action class, its path, and an id parameter with its value. "x" with
		// "" is used where a page needs no id.
		assertPagesExist(new Object[][] { { ProcdefAction.class, "/wf/procdef/procdef", "id", definitionId },
				{ ProcinstAction.class, "/wf/procinst/procinst", "id", instanceId },
				{ TaskinstAction.class, "/wf/taskinst/taskinst", "id", taskId },
				{ HistoryAction.class, "/wf/history/history", "procinstId", instanceId },
				{ EmailtempAction.class, "/wf/emailtemp/emailtemp", "x", "" },
				{ BizprocmapAction.class, "/genpact/bizprocmap/bizprocmap", "x", "" } });
	}
}
