package com.bramemex.genpact.framework.tools.url;

import com.opensymphony.xwork2.util.finder.ClassLoaderInterfaceDelegate;

/**
 * A class loader as the xwork class finder reads it.
 */
public class ClassLoaderDelegate extends ClassLoaderInterfaceDelegate {

    /**
     * Classes are found and loaded through the given loader.
     */
    public ClassLoaderDelegate(ClassLoader classLoader) {
        super(classLoader);
    }
}
