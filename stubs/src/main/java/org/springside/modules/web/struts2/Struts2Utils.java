// Stand-in for SpringSide 3 (org.springside.modules), written for this project's callers.
package org.springside.modules.web.struts2;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;
import org.codehaus.jackson.map.ObjectMapper;
import org.springside.modules.web.ServletUtils;

/**
 * Access to the current Struts 2 request and response, and direct rendering of text, HTML and
 * JSON from actions (which then return null), in UTF-8 and marked not to be cached. The headers
 * parameters are taken as the callers pass them and not read.
 */
public final class Struts2Utils {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	private Struts2Utils() {
	}

	public static HttpServletRequest getRequest() {
		return ServletActionContext.getRequest();
	}

	public static HttpServletResponse getResponse() {
		return ServletActionContext.getResponse();
	}

	/** Writes content to the response with this content type. */
	public static void render(String contentType, String content, String... headers) {
		// The headers are ignored here, so the charset is always UTF-8 and the no-cache headers
		// are always set. SpringSide 3 reads "encoding:" and "no-cache:" entries from them to
		// change both.
		HttpServletResponse response = getResponse();
		response.setContentType(contentType + ";charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		ServletUtils.setNoCacheHeader(response);
		try {
			PrintWriter writer = response.getWriter();
			writer.write(content == null ? "" : content);
			writer.flush();
		} catch (IOException e) {
			throw new IllegalStateException("Cannot write the response", e);
		}
	}

	/** Writes plain text (text/plain). */
	public static void renderText(String text, String... headers) {
		render("text/plain", text, headers);
	}

	/** Writes HTML (text/html). */
	public static void renderHtml(String html, String... headers) {
		render("text/html", html, headers);
	}

	/** Writes a string that already holds JSON (application/json). */
	public static void renderJson(String json, String... headers) {
		render("application/json", json, headers);
	}

	/** Serialises data (a Map, List, bean...) to JSON with Jackson and writes it (application/json). */
	public static void renderJson(Object data, String... headers) {
		String json;
		try {
			json = MAPPER.writeValueAsString(data);
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot write " + data.getClass().getName() + " as JSON", e);
		}
		renderJson(json, headers);
	}
}
