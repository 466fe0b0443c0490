/*
 * Tests how a business module's action turns the declared process variables into values. Each
 * variable is looked up in the scope it names (request parameter or attribute, session attribute
 * or application attribute), converted to its type, and falls back to its default when no value is
 * found. The definition is deployed with mapped variables, read back through
 * WorkflowClientTemplate, and passed to populateWorkflowVariables through LeaveAction.
 */
package com.bramemex.genpact.framework.web.wf;

import com.bramemex.genpact.framework.common.utils.DateUtils;
import com.bramemex.genpact.framework.common.workflow.WorkflowClientTemplate;
import com.bramemex.genpact.framework.common.workflow.WorkflowTestSupport;
import com.bramemex.genpact.framework.persistence.entity.wf.Procvaraible;

import java.util.List;
import java.util.Map;

import org.apache.struts2.ServletActionContext;

/**
 * The variables of a business module's process, read from the request, session and application.
 */
public class WorkflowActionSupportTest extends WorkflowTestSupport {

	/** a business module's action */
	public static class LeaveAction extends WorkflowActionSupport<Object> {
		private static final long serialVersionUID = 1L;

		@Override
		protected void prepareModel() {
		}

		/**
		 * Exposes the protected populateWorkflowVariables to the test.
		 */
		public Map<String, Object> variables(List<Procvaraible> variables) {
			return populateWorkflowVariables(variables);
		}
	}

	public void testValuesByScopeWithDefaultsAndTypes() throws Exception {
		String key = unique("vars");
		deployMapped(key, key, "["
				+ "{name:'amount',type:'integer',scope:'request',defaultValue:'10',remark:''},"
				+ "{name:'note',type:'string',scope:'request',defaultValue:'none',remark:''},"
				+ "{name:'from',type:'date',scope:'request',defaultValue:'null',remark:''},"
				+ "{name:'days',type:'long',scope:'session',defaultValue:'1',remark:''},"
				+ "{name:'score',type:'double',scope:'request',defaultValue:'',remark:''},"
				+ "{name:'region',type:'string',scope:'application',defaultValue:'south',remark:''}]");
		// amount comes from a request parameter and from comes from a request attribute; both
		// count as request scope.
		request.setParameter("amount", "300");
		request.setAttribute("from", "2024-01-02");
		request.getSession().setAttribute("days", "5");
		request.getSession().getServletContext().setAttribute("region", "north");
		// The action reads the request through ServletActionContext, so it has to be set before
		// variables is called.
		ServletActionContext.setRequest(request);

		Map<String, Object> variables = new LeaveAction().variables(getBean(WorkflowClientTemplate.class).getProcessVariables(key));
		// "300" becomes the integer 300, while note has no value and takes its default, none.
		assertEquals(300, variables.get("amount"));
		assertEquals("none", variables.get("note"));
		assertEquals(DateUtils.doConvertToDate("2024-01-02", null), variables.get("from"));
		// The session's "5" becomes the long 5 and overrides the default 1.
		assertEquals(5L, variables.get("days"));
		// no value and no default: no number
		assertTrue(variables.containsKey("score"));
		assertNull(variables.get("score"));
		// The application attribute north wins over the default south.
		assertEquals("north", variables.get("region"));
	}
}
