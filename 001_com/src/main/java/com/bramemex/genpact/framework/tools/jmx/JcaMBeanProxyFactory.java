/*
 * Builds JMX ObjectNames in the jboss.jca domain from a JNDI name and a service name. It also
 * writes both values into the Configuration of the Provider given to initiate.
 */
package com.bramemex.genpact.framework.tools.jmx;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import org.apache.commons.lang.StringUtils;

public class JcaMBeanProxyFactory implements MBeanProxyFactory{
	
	private static final String KEY_JBOSS_JCA_PREFFIX = "jboss.jca";
	private static final String KEY_JBOSS_JCA_NAME = "name";
	private static final String KEY_JBOSS_JCA_SERVICE = "service";
	
	private Provider provider;
	
	private JcaMBeanProxyFactory(Provider provider){
		this.provider = provider;
	}
	
	public static MBeanProxyFactory initiate(Provider provider) {
		return new JcaMBeanProxyFactory(provider);
	}

	public ObjectName createProxy(String jndiName, String serviceName) throws MalformedObjectNameException,
			NullPointerException {
		Configuration cfg = provider.getConfiguration();
		// These setters change the provider's shared Configuration object. Anyone who reads that
		// configuration later sees the names from the most recent createProxy call.
		cfg.setName(jndiName);
		cfg.setService(serviceName);
		StringBuilder sb = new StringBuilder();
		sb.append(KEY_JBOSS_JCA_PREFFIX).append(":");
		// An empty or null jndiName drops the name key. For example, ("DS",
		// "ManagedConnectionPool") gives jboss.jca:name=DS,service=ManagedConnectionPool, while
		// ("", "X") gives jboss.jca:service=X.
		if (!StringUtils.isEmpty(jndiName)) {
			sb.append(KEY_JBOSS_JCA_NAME).append("=").append(jndiName).append(",");
		}
		sb.append(KEY_JBOSS_JCA_SERVICE).append("=").append(serviceName);
	
		return new ObjectName(sb.toString());
	}

}
