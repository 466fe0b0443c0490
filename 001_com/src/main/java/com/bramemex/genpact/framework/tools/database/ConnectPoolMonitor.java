package com.bramemex.genpact.framework.tools.database;

import com.bramemex.genpact.framework.tools.jmx.JcaMBeanProxyFactory;
import com.bramemex.genpact.framework.tools.jmx.JnpAdaptorFactory;
import com.bramemex.genpact.framework.tools.jmx.RMIAdaptorWrapper;

import java.util.Map;
import java.util.TreeMap;

import javax.management.MBeanAttributeInfo;
import javax.management.ObjectName;

import org.jboss.jmx.adaptor.rmi.RMIAdaptor;

/**
 * Reads the live figures of a connection pool on a JBoss server over JNDI and JMX.
 */
public class ConnectPoolMonitor {

	/**
	 * Every readable attribute of the MBean jboss.jca:name=jndiName,service=serviceName, by name,
	 * looked up through jmx/rmi/RMIAdaptor of the naming service at ip:port.
	 */
	public static Map<String, String> getJbossConnectionPoolPropertyValue(String ip, String port, String jndiName,
			String serviceName) throws Exception {
		RMIAdaptorWrapper wrapper = JnpAdaptorFactory.initiate(ip, port).createAdaptor();
		RMIAdaptor adaptor = wrapper.getAdaptor();
		ObjectName name = JcaMBeanProxyFactory.initiate(wrapper.getProvider()).createProxy(jndiName, serviceName);
		// A TreeMap keeps the attribute names in sorted order, e.g. "AvailableConnectionCount"
		// before "MaxSize".
		Map<String, String> values = new TreeMap<String, String>();
		for (MBeanAttributeInfo attribute : adaptor.getMBeanInfo(name).getAttributes()) {
			// Write-only attributes are skipped, as reading them through getAttribute would fail.
			if (attribute.isReadable()) {
				// String.valueOf turns a null attribute value into the text "null" instead of
				// failing.
				values.put(attribute.getName(), String.valueOf(adaptor.getAttribute(name, attribute.getName())));
			}
		}
		return values;
	}
}
