package com.bramemex.genpact.framework.common.log;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.jdbc.JDBCAppender;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Log4j JDBC appender that builds its SQL text from a copy of the event with the message and MDC
 * values quoted.
 */
public class ExtJDBCAppender extends JDBCAppender {

	/**
	 * The statement is the layout's text, so the request values (MDC) and the message have their
	 * quotes doubled first: each is stored as a text value and never read as SQL.
	 */
	@Override
	protected String getLogStatement(LoggingEvent event) {
		Map<Object, Object> values = new HashMap<Object, Object>();
		for (Object key : event.getProperties().keySet()) {
			// Keys keep their names, so layout patterns such as %X{ip} still resolve, now to the
			// quoted value.
			values.put(key, quote(event.getMDC((String) key)));
		}
		// A new event is built because the original's message and MDC cannot be replaced. The
		// other fields pass through as they are.
		LoggingEvent quoted = new LoggingEvent(event.getFQNOfLoggerClass(), event.getLogger(),
				event.getTimeStamp(), event.getLevel(), quote(event.getRenderedMessage()),
				event.getThreadName(), event.getThrowableInformation(), event.getNDC(),
				event.getLocationInformation(), values);
		return super.getLogStatement(quoted);
	}

	private static String quote(Object value) {
		// A null value stays null rather than becoming the text "null".
		return value == null ? null : StringEscapeUtils.escapeSql(value.toString());
	}
}
