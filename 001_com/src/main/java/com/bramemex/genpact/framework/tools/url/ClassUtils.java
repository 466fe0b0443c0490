package com.bramemex.genpact.framework.tools.url;

import com.opensymphony.xwork2.util.finder.ClassFinder;
import com.opensymphony.xwork2.util.finder.DefaultClassFinder;
import com.opensymphony.xwork2.util.finder.Test;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Class path scans of the application's own classes (package com.bramemex), done by xwork's class
 * finder over the URLs of {@link URLUtil#buildUrlSet()}.
 */
public class ClassUtils {

    public static ClassLoaderDelegate getClassLoaderDelegate() {
        // This is the calling thread's context loader, so the result depends on which thread
        // calls.
        return new ClassLoaderDelegate(Thread.currentThread().getContextClassLoader());
    }

    /**
     * Names of the concrete application classes that name the interface among their interfaces.
     */
    public static List<String> getImplementedClassNameOfInterface(final Class<?> interfaze) {
        // the protocols read as jars: file URLs are read as a jar or as a class folder
        ClassFinder finder = new DefaultClassFinder(getClassLoaderDelegate(), URLUtil.buildUrlSet().getUrls(), true,
                Collections.singleton("jar"), new Test<String>() {
                    public boolean test(String className) {
                        // Only com.bramemex classes are scanned. The trailing dot keeps out
                        // packages such as com.bramemexfoo.
                        return className.startsWith("com.bramemex.");
                    }
                });
        List<String> names = new ArrayList<String>();
        for (Class<?> clazz : finder.findClasses(new Test<ClassFinder.ClassInfo>() {
            public boolean test(ClassFinder.ClassInfo info) {
                // Only interfaces the class declares itself match. A class that gets the interface
                // from a superclass or through a sub-interface is not found.
                return info.getInterfaces().contains(interfaze.getName());
            }
        })) {
            // Interfaces and abstract classes are left out, as they can't be instantiated.
            if (!clazz.isInterface() && !Modifier.isAbstract(clazz.getModifiers())) {
                names.add(clazz.getName());
            }
        }
        return names;
    }
}
