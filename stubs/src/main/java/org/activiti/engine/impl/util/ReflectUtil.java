// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.util;

import java.net.URL;

public class ReflectUtil {

	/** A class path resource, from the thread context class loader first; null when absent. */
	public static URL getResource(String name) {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		URL url = loader == null ? null : loader.getResource(name);
		return url != null ? url : ReflectUtil.class.getClassLoader().getResource(name);
	}
}
