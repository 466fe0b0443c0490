package com.bramemex.genpact.framework.common.utils;

import java.util.List;

import javax.servlet.ServletContext;

import org.springframework.stereotype.Service;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class BeanUtils {

	private static WebApplicationContext context = null;

	public static List<Object> getAllBeans(ServletContext servletContext) {
		if (context == null) {
			context = WebApplicationContextUtils.getWebApplicationContext(servletContext);
		}
		context.getBeansWithAnnotation(Service.class);
		//TODO complete with reuqired manner.
		return null;
	}

	public static void main(String[] args) {
	}

}
