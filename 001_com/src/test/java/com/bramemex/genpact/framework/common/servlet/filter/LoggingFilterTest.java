/*
 * Runs LoggingFilter on mock requests that share one unique session, then reads what the filter
 * wrote. It checks the t_sm_log rows found by session id and the last event in the file of the
 * accessXml appender, read by LoggingFileParser. Finally it calls LoggingListener.sessionDestroyed
 * and checks that the session's security metadata attribute is removed.
 */
package com.bramemex.genpact.framework.common.servlet.filter;

import com.bramemex.genpact.framework.common.servlet.listener.LoggingListener;
import com.bramemex.genpact.framework.tools.log4j.LoggingFileParser;
import com.bramemex.genpact.framework.web.ActionTestSupport;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSessionEvent;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

/**
 * The access log: LoggingFilter's event becomes a t_sm_log row and an XML event in the daily
 * file, static files left out; LoggingListener on session end.
 */
public class LoggingFilterTest extends ActionTestSupport {

	/**
	 * Sends one GET through the filter. It then asserts the chain received the very same request
	 * object, so the filter passes requests on without wrapping them.
	 */
	private void get(LoggingFilter filter, MockHttpSession session, String uri, String query) throws Exception {
		MockHttpServletRequest get = new MockHttpServletRequest("GET", uri);
		get.setQueryString(query);
		get.setSession(session);
		MockFilterChain chain = new MockFilterChain();
		filter.doFilter(get, new MockHttpServletResponse(), chain);
		assertSame(get, chain.getRequest());
	}

	public void testEachRequestIsARowAndAnXmlEvent() throws Exception {
		LoggingFilter filter = new LoggingFilter();
		MockFilterConfig config = new MockFilterConfig();
		// The pattern "/css|/js" excludes both prefixes, so the stylesheet request below adds no
		// row.
		config.addInitParameter("excludeURIPattern", "/css|/js");
		filter.init(config);
		MockHttpSession session = new MockHttpSession(null, unique("session"));
		// a quote in the request is stored as text, not read as SQL
		get(filter, session, "/sm/server/o'neil!search.action", "page=1&rows=10");
		// a like request within the same second has its own row
		Thread.sleep(2);
		get(filter, session, "/sm/server/o'neil!search.action", "page=1&rows=10");
		get(filter, session, "/css/app.css", null);

		// Exactly two rows are expected: the .css request writes nothing, and the two equal
		// searches are kept apart.
		List<Map<String, Object>> rows = jdbc().queryForList(
				"SELECT URI, CLASS, LOG_LEVEL FROM t_sm_log WHERE SESSION_ID = ?", session.getId());
		// URI holds the full URL of the mock request, including scheme, host and port 80.
		String row = "{URI=http://localhost:80/sm/server/o'neil!search.action, CLASS=" + LoggingFilter.class.getName()
				+ ", LOG_LEVEL=INFO}";
		assertEquals("[" + row + ", " + row + "]", rows.toString());

		// The file path is taken from the configured appender, so the test reads the same file
		// that log4j writes to.
		File file = new File(((FileAppender) Logger.getLogger(LoggingFilter.class).getAppender("accessXml")).getFile());
		List<Map<String, Object>> events = LoggingFileParser.parseNDCLoggingFromXML(file);
		// The newest event is last; with the .css request excluded, it is the second search
		// request.
		Map<String, Object> last = events.get(events.size() - 1);
		assertEquals("page=1&rows=10", last.get("QUERY_STRING"));
		assertEquals("http://localhost:80/sm/server/o'neil!search.action", last.get("URL"));

		session.setAttribute("_SECURITY_METADATA_SOURCE_KEY", "roles");
		new LoggingListener().sessionDestroyed(new HttpSessionEvent(session));
		assertNull(session.getAttribute("_SECURITY_METADATA_SOURCE_KEY"));
	}
}
