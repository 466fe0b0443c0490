/*
 * Log4j daily rolling file appender that adds no behaviour to its parent.
 */
package com.bramemex.genpact.framework.extend.log4j;

import org.apache.log4j.DailyRollingFileAppender;

public class ExtDailyRollingFileAppender extends DailyRollingFileAppender {
}
