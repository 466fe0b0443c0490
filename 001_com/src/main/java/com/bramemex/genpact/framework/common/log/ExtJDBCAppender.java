package com.bramemex.genpact.framework.common.log;

import org.apache.log4j.jdbc.JDBCAppender;

public class ExtJDBCAppender extends JDBCAppender {

}
