/*
 * Base provider that builds a JNDI InitialContext from a Configuration. initiateContext stores the
 * configuration, fills the standard naming properties from it, asks the subclass for the provider
 * URL and creates the context. getConfiguration and getContext return null until initiateContext
 * has run.
 */
package com.bramemex.genpact.framework.tools.jmx;

import java.util.Properties;

import javax.naming.InitialContext;

public abstract class ContextProvider implements Provider{
	private Configuration configuration;
	private InitialContext context;
	
	public void initiateContext(Configuration configuration) throws Exception{
		this.configuration = configuration;
		Properties pro = new Properties();
		pro.setProperty("java.naming.factory.initial", configuration.getContextFactory());
		// The subclass builds the URL from the configuration, so this base class stays independent
		// of any one naming protocol.
		pro.setProperty("java.naming.provider.url", getProviderUrl(configuration));
		pro.setProperty("java.naming.factory.url.pkgs", configuration.getUrlPackagePrefixes());
		// no multicast search for a naming server when the one at the provider URL does not answer
		pro.setProperty("jnp.disableDiscovery", "true");
		context = new InitialContext(pro);
	}
	
	protected abstract String getProviderUrl(Configuration configuration);
	
	public Configuration getConfiguration(){
		return configuration;
	}

	public InitialContext getContext() {
		return context;
	}

}
