/*
 * Checks mail rendering and sending as a business module uses them. A template file renders
 * through FreeMarker and through Velocity, and a template stored through EmailtempManager is
 * looked up by key. The rendered text is then sent to a GreenMail server, which checks the
 * subject, the sender and the body.
 */
package com.bramemex.genpact.framework.tools.mail;

import com.bramemex.genpact.framework.persistence.entity.wf.Emailtemp;
import com.bramemex.genpact.framework.service.wf.EmailtempManager;
import com.bramemex.genpact.framework.web.ActionTestSupport;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;

import jakarta.mail.internet.MimeMessage;

import java.util.HashMap;
import java.util.Map;

import org.hibernate.Hibernate;

/**
 * Mail as a business module sends it: file templates, stored templates, the mail received by
 * GreenMail.
 */
public class JavaMailServiceTest extends ActionTestSupport {

	public void testRenderTemplatesAndSend() throws Exception {
		JavaMailService mail = getBean(JavaMailService.class);
		Map<String, Object> variables = new HashMap<String, Object>();
		variables.put("applicant", "Ann");
		variables.put("days", 5);
		// Both engines give the same text, including the trailing newline.
		assertEquals("<p>Ann applies for 5 days of leave.</p>\n", mail.renderTemplateToStringByFreeMarker("leave.ftl", variables));
		assertEquals("<p>Ann applies for 5 days of leave.</p>\n", mail.renderTemplateToStringByVelocity("leave.vm", variables));
		// A template file that does not exist renders to null rather than throwing.
		assertNull(mail.renderTemplateToStringByFreeMarker("none.ftl", variables));

		// The key is unique because the tests share one database. The same object is saved twice,
		// so the second content replaces the first under that key.
		Emailtemp template = new Emailtemp();
		template.setTempKey(unique("leave"));
		template.setContent(Hibernate.createClob("Dear $applicant"));
		getBean(EmailtempManager.class).saveEmailtemp(template);
		// Velocity fills $applicant; the FreeMarker form with ${} is tested below.
		assertEquals("Dear Ann", mail.renderStrTemplateToStringByVelocity(template.getTempKey(), variables));
		template.setContent(Hibernate.createClob("Dear ${applicant}, ${days} days"));
		getBean(EmailtempManager.class).saveEmailtemp(template);
		assertEquals("Dear Ann, 5 days", mail.renderStrTemplateToStringByFreeMarker(template.getTempKey(), variables));

		GreenMail greenMail = mailServer();
		try {
			// Sent to ann with office as the second list; the third recipient list is null.
			mail.sendSimplyMailMessage(new String[] { "ann@localhost" }, new String[] { "office@localhost" }, null, "Leave",
					mail.renderTemplateToStringByFreeMarker("leave.ftl", variables));
			// Two messages, one for each recipient address.
			assertTrue(greenMail.waitForIncomingEmail(5000, 2));
			MimeMessage received = greenMail.getReceivedMessagesForDomain("ann@localhost")[0];
			assertEquals("Leave", received.getSubject());
			// The sender address comes from the application's mail configuration, not from this
			// call.
			assertEquals("workflow@localhost", received.getFrom()[0].toString());
			assertTrue(GreenMailUtil.getBody(received).contains("Ann applies for 5 days"));
		} finally {
			greenMail.stop();
		}
	}
}
