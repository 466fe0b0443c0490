/*
 * Runs two kinds of rule-session template, taken from the Spring context, over facts that are maps
 * with a days count. The stateful "leaveRules" and the stateless "leaveDslRules" each set approver
 * to boss on the five-day leave and leave the two-day one untouched. A third test builds templates
 * by hand from a DSL file alone and expects IllegalStateException rather than a session with no
 * rules.
 */
package com.bramemex.genpact.framework.extend.jrules;

import com.bramemex.genpact.framework.web.ActionTestSupport;

import java.util.HashMap;
import java.util.Map;

import org.drools.runtime.StatefulKnowledgeSession;

/**
 * The rule beans: a stateful session over the rule files, a stateless one over the DSL and its rules.
 */
public class KnowledgeSessionTemplateTest extends ActionTestSupport {

	/**
	 * A fact is a plain map; the rules read "days" and write "approver".
	 */
	private static Map<String, Object> leave(int days) {
		Map<String, Object> leave = new HashMap<String, Object>();
		leave.put("days", days);
		return leave;
	}

	public void testTheRulesRunOverTheFacts() {
		Map<String, Object> longLeave = leave(5), shortLeave = leave(2);
		StatefulKnowledgeSession session = ((StatefulKnowledgeSessionTemplate) applicationContext.getBean("leaveRules"))
				.getNewStatefulKnowledgeSession(longLeave, shortLeave);
		// Exactly one firing: of the two facts, only the five-day one matches.
		assertEquals(1, session.fireAllRules());
		// The facts were changed in place, so they can still be read after the session is
		// disposed.
		session.dispose();
		assertEquals("boss", longLeave.get("approver"));
		assertNull(shortLeave.get("approver"));
	}

	public void testTheDslSentencesAreExpanded() {
		Map<String, Object> longLeave = leave(5), shortLeave = leave(2);
		StatelessKnowledgeSessionTemplate rules = (StatelessKnowledgeSessionTemplate) applicationContext.getBean("leaveDslRules");
		// The shared session and a newly built one both get a fact, so both paths are checked.
		rules.getStatelessKnowledgeSession().execute(longLeave);
		rules.getNewStatelessKnowledgeSession().execute(shortLeave);
		assertEquals("boss", longLeave.get("approver"));
		assertNull(shortLeave.get("approver"));
	}

	/**
	 * Neither template gets any DSL rule file.
	 */
	public void testRulesThatCannotBeBuiltAreRefusedNotRunEmpty() {
		// a DSL with no DSL rule files
		StatefulKnowledgeSessionTemplate stateful = new StatefulKnowledgeSessionTemplate();
		StatelessKnowledgeSessionTemplate stateless = new StatelessKnowledgeSessionTemplate();
		stateful.setDslFile(applicationContext.getResource("classpath:rules/leave.dsl"));
		stateless.setDslFile(applicationContext.getResource("classpath:rules/leave.dsl"));
		try {
			stateful.getNewStatefulKnowledgeSession();
			fail();
		} catch (IllegalStateException expected) {
		}
		try {
			stateless.getNewStatelessKnowledgeSession();
			fail();
		} catch (IllegalStateException expected) {
		}
	}
}
