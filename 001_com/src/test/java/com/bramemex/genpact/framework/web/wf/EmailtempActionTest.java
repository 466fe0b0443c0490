/*
 * Tests the e-mail template screens together with the REST service that reads a template's content
 * by its key. The text saved through the action is what getEmailTemplateByKey returns, both before
 * and after edits. checkTempKey answers "true" or "false" in the response body, telling whether a
 * key may be used.
 */
package com.bramemex.genpact.framework.web.wf;

import com.bramemex.genpact.framework.common.rest.EmailResourceRestService;
import com.bramemex.genpact.framework.web.pm.PmTestSupport;

/**
 * The e-mail template screens and the template's REST read.
 */
public class EmailtempActionTest extends PmTestSupport {

	private static final String A = "/wf/emailtemp/emailtemp!";

	public void testCreateEditKeyCheckReadAndDelete() throws Exception {
		String key = unique("mail"), other = unique("mail");
		assertEquals(true, json(A + "save.action", "tempKey", key, "tempName", "Leave", "templateContent", "Dear $name").get("success"));
		// The generated tid names the row in later saves and in delete.
		String tid = rows(A + "search.action", "filter_EQS_tempKey", key).get(0).get("tid").toString();
		assertEquals("Dear $name", getBean(EmailResourceRestService.class).getEmailTemplateByKey(key));

		// the key of another template is taken, the template's own key is not
		assertEquals("false", call(A + "checkTempKey.action", "tempKey", key, "oldTempKey", other));
		assertEquals("true", call(A + "checkTempKey.action", "tempKey", key, "oldTempKey", key));
		// other was never saved, so it is free even when no old key is sent.
		assertEquals("true", call(A + "checkTempKey.action", "tempKey", other));

		// the text stays when the form sends none
		json(A + "save.action", "tid", tid, "remark", "edited");
		// A save without templateContent left the stored text as it was.
		assertEquals("Dear $name", getBean(EmailResourceRestService.class).getEmailTemplateByKey(key));
		assertEquals("edited", rows(A + "search.action", "filter_EQS_tempKey", key).get(0).get("remark"));
		// Sending templateContent replaces the text.
		json(A + "save.action", "tid", tid, "templateContent", "Hello ${name}");
		assertEquals("Hello ${name}", getBean(EmailResourceRestService.class).getEmailTemplateByKey(key));

		assertEquals(true, json(A + "delete.action", "tid", tid).get("success"));
		assertTrue(rows(A + "search.action", "filter_EQS_tempKey", key).isEmpty());
	}
}
