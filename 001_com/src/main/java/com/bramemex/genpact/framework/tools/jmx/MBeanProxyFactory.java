/*
 * Contract for turning a JNDI name and a service string into a JMX ObjectName.
 */
package com.bramemex.genpact.framework.tools.jmx;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

public interface MBeanProxyFactory {
	ObjectName createProxy(String jndiName, String serviceStr) throws MalformedObjectNameException,
			NullPointerException;
}
