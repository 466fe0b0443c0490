/*
 * Collects every bean carrying Spring's Service annotation from the web application context. The
 * context is looked up from the servlet context once and then cached in a static field.
 */
package com.bramemex.genpact.framework.common.utils;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;

import org.springframework.stereotype.Service;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class BeanUtils {

	private static WebApplicationContext context = null;

	public static List<Object> getAllBeans(ServletContext servletContext) {
		// Only the first call's servlet context is used; later calls reuse the cached context.
		if (context == null) {
			context = WebApplicationContextUtils.getWebApplicationContext(servletContext);
		}
		return new ArrayList<Object>(context.getBeansWithAnnotation(Service.class).values());
	}

	public static void main(String[] args) {
	}

}
