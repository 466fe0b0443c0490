// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.util;

import java.util.Date;

public class ClockUtil {

	public static Date getCurrentTime() {
		// Always the system clock, unlike Activiti's ClockUtil, which can be fixed with
		// setCurrentTime and reset.
		return new Date();
	}
}
