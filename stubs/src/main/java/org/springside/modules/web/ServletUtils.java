// Stand-in for SpringSide 3 (org.springside.modules), written for this project's callers.
package org.springside.modules.web;

import javax.servlet.http.HttpServletResponse;

/**
 * Servlet response helpers.
 */
public final class ServletUtils {

	private ServletUtils() {
	}

	/** Tells browsers and proxies not to cache the response. */
	public static void setNoCacheHeader(HttpServletResponse response) {
		response.setDateHeader("Expires", 1L);
		response.addHeader("Pragma", "no-cache");
		response.setHeader("Cache-Control", "no-cache, no-store, max-age=0");
	}
}
