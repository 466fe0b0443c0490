package com.bramemex.genpact.framework.tools.url;

import com.opensymphony.xwork2.util.finder.ClassLoaderInterfaceDelegate;

/**
 * The class loader whose class path UrlSet reads.
 */
public class ClassLoaderDelegate extends ClassLoaderInterfaceDelegate {

	public ClassLoaderDelegate(ClassLoader classLoader) {
		super(classLoader);
	}
}
