package com.bramemex.genpact.framework.tools.url;

/**
 * Class-path helpers.
 */
public class ClassUtils {

	/**
	 * The class loader of the current thread.
	 */
	public static ClassLoaderDelegate getClassLoaderDelegate() {
		return new ClassLoaderDelegate(Thread.currentThread().getContextClassLoader());
	}
}
