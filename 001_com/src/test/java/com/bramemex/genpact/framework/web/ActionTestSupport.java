package com.bramemex.genpact.framework.web;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionProxy;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.servlet.http.HttpSession;
import javax.sql.DataSource;

import org.apache.struts2.StrutsSpringTestCase;
import org.codehaus.jackson.map.ObjectMapper;
import org.hibernate.FlushMode;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * Runs actions through Struts with the application's Spring context on the in-memory database.
 */
public abstract class ActionTestSupport extends StrutsSpringTestCase {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	/**
	 * The seed spreads runs apart: at 123456 ms past a million, it is 123456 * 1000 = 123,456,000.
	 * Its top, 999,999,000, still fits in an int.
	 */
	private static final AtomicInteger NUMBER = new AtomicInteger((int) (System.currentTimeMillis() % 1000000) * 1000);

	@Override
	protected String[] getContextLocations() {
		// classpath* collects every matching file on all classpath roots, jars included.
		return new String[] { "classpath*:applicationContext*.xml" };
	}

	/**
	 * The pages are read from the web application folder, as the convention plugin does when it
	 * runs in the container.
	 */
	@Override
	protected void initServletMockObjects() {
		// The relative folder resolves from the working directory, so the tests must run from the
		// module folder.
		servletContext = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
		response = new MockHttpServletResponse();
		request = new MockHttpServletRequest();
		pageContext = new MockPageContext(servletContext, request, response);
	}

	@Override
	protected void tearDown() throws Exception {
		// Clears the user so that one logged in by this test is not still on the thread for the
		// next test.
		SecurityContextHolder.clearContext();
		super.tearDown();
	}

	protected <B> B getBean(Class<B> type) {
		return applicationContext.getBean(type);
	}

	/**
	 * Puts the user on the security context as the log-in filter does.
	 */
	protected UserDetails logIn(String sso) {
		UserDetails user = ((UserDetailsService) applicationContext.getBean("userDetailsServiceImpl"))
				.loadUserByUsername(sso);
		SecurityContextHolder.getContext().setAuthentication(
				new UsernamePasswordAuthenticationToken(user, user.getPassword(), user.getAuthorities()));
		return user;
	}

	/** Runs the action on a fresh request with the given name, value, name, value ... parameters. */
	protected String call(String url, String... params) throws Exception {
		// The params come in pairs, and an odd count throws at params[i + 1].
		return upload(url, null, null, params);
	}

	/** Runs the action as call() does, with the file set on the field as the upload interceptor sets it. */
	protected String upload(String url, String field, File file, String... params) throws Exception {
		// This gives a fresh request and response on each call, so response reads after a call see
		// only that call.
		initServletMockObjects();
		// a fresh value stack, as every request in the container has: Struts would copy the last
		// request's action and model onto this one
		ActionContext.setContext(null);
		for (int i = 0; i < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		// one Hibernate session per request, as the OpenSessionInViewFilter of web.xml keeps it
		SessionFactory factory = getBean(SessionFactory.class);
		Session session = SessionFactoryUtils.getSession(factory, true);
		// With MANUAL, changes reach the database only where the code flushes or a transaction
		// commits, as under the filter.
		session.setFlushMode(FlushMode.MANUAL);
		// Bound so the application's data access finds this session; the finally block unbinds and
		// closes it even when the action throws.
		TransactionSynchronizationManager.bindResource(factory, new SessionHolder(session));
		try {
			if (file == null) {
				return executeAction(url);
			}
			HttpSession httpSession = request.getSession();
			ActionProxy proxy = getActionProxy(url);
			// getActionProxy puts a new session on the request
			request.setSession(httpSession);
			// The upload field holds an array of files, even for one file.
			proxy.getInvocation().getInvocationContext().getParameters().put(field, new File[] { file });
			proxy.execute();
			return response.getContentAsString();
		} finally {
			TransactionSynchronizationManager.unbindResource(factory);
			SessionFactoryUtils.closeSession(session);
		}
	}

	@SuppressWarnings("unchecked")
	protected Map<String, Object> json(String url, String... params) throws Exception {
		return MAPPER.readValue(call(url, params), Map.class);
	}

	/** The rows of a grid search, the first 100 when no page is asked for. */
	@SuppressWarnings("unchecked")
	protected List<Map<String, Object>> rows(String url, String... params) throws Exception {
		List<String> all = new ArrayList<String>(Arrays.asList(params));
		// This looks at every element, so a value equal to "page" also stops the default from
		// being added.
		if (!all.contains("page")) {
			all.addAll(Arrays.asList("page", "1", "rows", "100"));
		}
		return (List<Map<String, Object>>) json(url, all.toArray(new String[all.size()])).get("rows");
	}

	@SuppressWarnings("unchecked")
	protected List<Map<String, Object>> array(String url, String... params) throws Exception {
		return MAPPER.readValue(call(url, params), List.class);
	}

	/**
	 * Every for* method of each screen { action class, action path, parameter, value } forwards to a
	 * page that exists.
	 */
	protected void assertPagesExist(Object[]... screens) throws Exception {
		for (Object[] screen : screens) {
			// getDeclaredMethods gives the class's own methods, public or not; inherited for*
			// methods are not called.
			for (Method method : ((Class<?>) screen[0]).getDeclaredMethods()) {
				if (method.getName().startsWith("for")) {
					// String.valueOf lets the parameter value be a number.
					call(screen[1] + "!" + method.getName() + ".action", (String) screen[2], String.valueOf(screen[3]));
					String page = response.getForwardedUrl();
					assertNotNull(method.getName(), page);
					// The forwarded URL starts with "/" and is joined to the same folder the
					// servlet context reads.
					assertTrue(page, new File("src/main/webapp" + page).isFile());
				}
			}
		}
	}

	/** The values of one key over the rows. */
	protected static List<Object> column(List<Map<String, Object>> rows, String key) {
		List<Object> values = new ArrayList<Object>();
		for (Map<String, Object> row : rows) {
			values.add(row.get(key));
		}
		return values;
	}

	/** A number no other test row has: the tests share one database. */
	protected static int number() {
		// Atomic, so threads running at once still get distinct numbers.
		return NUMBER.incrementAndGet();
	}

	protected static String unique(String prefix) {
		return prefix + number();
	}

	protected JdbcTemplate jdbc() {
		return new JdbcTemplate(getBean(DataSource.class));
	}

	/** A mail server on a free port; the application's mail sender sends to it until it stops. */
	protected GreenMail mailServer() {
		final JavaMailSenderImpl sender = getBean(JavaMailSenderImpl.class);
		// Kept so stop() can put the sender back on its own port.
		final int port = sender.getPort();
		GreenMail greenMail = new GreenMail(ServerSetup.SMTP.dynamicPort()) {
			@Override
			public synchronized void stop() {
				sender.setPort(port);
				super.stop();
			}
		};
		greenMail.start();
		// Read after start(), because only then is the dynamic port bound.
		sender.setPort(greenMail.getSmtp().getPort());
		return greenMail;
	}
}
