/*
 * Checks that the identity web-service client reads the application's users and groups over REST,
 * and that a task-create listener mails the actors of a new task. setUp starts a JDK HTTP server
 * once per JVM. The server serves the Jersey resources, built from the Spring context, under /rs,
 * and setUp publishes its port as jetty.port. Each test then gets a fresh group with one member.
 * The mail test deploys the shared process with the listener on review, starts it and reads the
 * messages from GreenMail.
 */
package com.bramemex.genpact.framework.common.workflow;

import com.bramemex.genpact.framework.persistence.entity.pm.Group;
import com.bramemex.genpact.wf.engine.rs.IdentityWsClient;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.sun.jersey.api.container.ContainerFactory;
import com.sun.jersey.api.core.DefaultResourceConfig;
import com.sun.jersey.api.json.JSONConfiguration;
import com.sun.jersey.spi.spring.container.SpringComponentProviderFactory;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import jakarta.mail.internet.MimeMessage;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.springframework.context.ConfigurableApplicationContext;

/**
 * The identity web service client against the application's REST services (served on a free
 * local port), and the mail of the notification listener, received by GreenMail.
 */
public class WorkflowNotificationTest extends WorkflowTestSupport {

	/** one per run: the client reads its host once, from the port set here */
	private static HttpServer restServer;

	/**
	 * The new group's name and the sso of its single member, set again for each test.
	 */
	private String group, clerk;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		if (restServer == null) {
			DefaultResourceConfig config = new DefaultResourceConfig();
			config.getFeatures().put(JSONConfiguration.FEATURE_POJO_MAPPING, true);
			// Jersey takes resource instances from the application context, so the resources share
			// the test's beans and database.
			HttpHandler handler = ContainerFactory.createContainer(HttpHandler.class, config,
					new SpringComponentProviderFactory(config, (ConfigurableApplicationContext) applicationContext));
			// Port 0 lets the system choose a free port, which is read back after start.
			restServer = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
			restServer.createContext("/rs", handler);
			restServer.start();
			System.setProperty("jetty.port", Integer.toString(restServer.getAddress().getPort()));
		}
		Group g = newGroup();
		group = g.getName();
		clerk = newUser(g).getSso();
	}

	public void testTheIdentityClientReadsUsersAndGroupsOfTheApplication() {
		assertEquals(clerk + "@localhost", IdentityWsClient.getUserInfoBySSO(clerk).get("email"));
		assertEquals(clerk, IdentityWsClient.getMembersOfGroup(group).get(0).get("sso"));
		// An unknown sso gives an empty map rather than null or an error.
		assertTrue(IdentityWsClient.getUserInfoBySSO(unique("nobody")).isEmpty());
	}

	public void testTheActorsOfANewTaskAreMailed() throws Exception {
		GreenMail greenMail = mailServer();
		try {
			String key = unique("mail");
			// The listener goes inside review's extension elements, so it runs when the review
			// task is created.
			getBean(WorkflowManager.class).deployProcessDefDescriptor(key, process(key, group, "boss",
					"<extensionElements><activiti:taskListener event='create'"
							+ " class='com.bramemex.genpact.wf.engine.listener.NotifyActorsByEmailListener'/></extensionElements>"));
			Map<String, Object> variables = new HashMap<String, Object>();
			// The task name "Review ${amount}" becomes "Review 50", which the body check below
			// expects; 50 is not over 100, so approve is never reached.
			variables.put("amount", 50);
			variables.put("_WF_V_MAIL_SUBJECT", "Please review");
			variables.put("_WF_V_MAIL_CC", "office@localhost");
			getBean(WorkflowStarter.class).startProcessInstanceByKey("applicant", key, variables);

			// Two messages are expected, one for each recipient: the clerk and the cc address.
			assertTrue(greenMail.waitForIncomingEmail(5000, 2));
			MimeMessage mail = greenMail.getReceivedMessagesForDomain(clerk + "@localhost")[0];
			assertEquals("Please review", mail.getSubject());
			assertEquals(clerk + "@localhost", mail.getAllRecipients()[0].toString());
			assertEquals("office@localhost", mail.getAllRecipients()[1].toString());
			assertTrue(GreenMailUtil.getBody(mail).contains("Review 50"));
		} finally {
			// This stop also points the application's mail sender back at its earlier port.
			greenMail.stop();
		}
	}
}
