/*
 * Reflection helpers that read a class's package name, gather the names of interfaces declared
 * directly by a class and its superclasses, and list the methods the class itself declares. Both
 * collecting methods take an optional accumulator and create one when it is null, so callers can
 * merge results across several classes.
 */
package com.bramemex.genpact.framework.common.utils;

import com.bramemex.genpact.framework.service.pm.UserService;
import com.bramemex.genpact.wf.engine.impl.ExtProcessEngineImpl;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReflectUtils {
	private final static Logger LOG = LoggerFactory.getLogger(ReflectUtils.class);

	public static String getClassPackage(Class<? extends Object> clazz) {
		return clazz.getPackage().getName();
	}

	public static Set<String> getInterfaceNames(Class<? extends Object> clazz, Set<String> interfaceNames) {
		if (interfaceNames == null) {
			interfaceNames = new HashSet<String>();
		}
		Class<?>[] interfaces = clazz.getInterfaces();
		for (Class<?> interfaze : interfaces) {
			interfaceNames.add(interfaze.getName());
		}
		// Recursion climbs until Object, whose superclass is null. Interfaces inherited through
		// other interfaces are not added, because getInterfaces lists only direct ones.
		Class<?> superClazz = clazz.getSuperclass();
		if (superClazz != null) {
			return getInterfaceNames(superClazz, interfaceNames);
		}
		return interfaceNames;
	}

	public static List<Method> getClassDeclareMethods(Class<? extends Object> clazz, List<Method> methods) {
		if (methods == null) {
			methods = new ArrayList<Method>();
		}
		// getDeclaredMethods includes private methods but excludes inherited ones.
		Method[] ms = clazz.getDeclaredMethods();
		for (Method m : ms) {
			methods.add(m);
		}
		return methods;
	}

	public static void main(String[] args) {

		Set<String> clazzes = getInterfaceNames(ExtProcessEngineImpl.class, null);
		for (String clazz : clazzes) {
			System.out.println(clazz);
		}
		System.out.println(getClassPackage(UserService.class));

		List<Method> ms = getClassDeclareMethods(UserService.class, null);
		for (Method m : ms) {
			System.out.println(m.getName());
		}
	}
}
