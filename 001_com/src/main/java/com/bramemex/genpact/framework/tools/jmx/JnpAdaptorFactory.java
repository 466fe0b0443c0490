/*
 * Builds one JNP-backed RMIAdaptorWrapper per factory for a remote server given by ip and port.
 * The constructor fills a Configuration with the JNP naming factory and package prefixes, creates
 * the context provider and wraps the adaptor. createAdaptor then returns that same wrapper on
 * every call.
 */
package com.bramemex.genpact.framework.tools.jmx;

public class JnpAdaptorFactory implements AdaptorFactory {
	private static final String KEY_INITIAL_CONTEXT_FACTORY = "org.jnp.interfaces.NamingContextFactory";
	private static final String KEY_URL_PKG_PREFIXES = "org.jboss.naming:org.jnp.interfaces";
	private RMIAdaptorWrapper adaptorWrapper;
	
	private JnpAdaptorFactory(String ip,String port){
		// <1> create remote process's configuration
		Configuration configuration = new Configuration();
		configuration.setContextFactory(KEY_INITIAL_CONTEXT_FACTORY);
		configuration.setUrlPackagePrefixes(KEY_URL_PKG_PREFIXES);
		configuration.setIp(ip);
		configuration.setPort(port);
		
		// <2> build the JNP context and wrap its RMI adaptor
		Provider provider = JnpContextProvider.getProvider(configuration);
		// The adaptor lookup runs here, during initiate, not later in createAdaptor.
		adaptorWrapper = RMIAdaptorWrapperFactory.createRMIAdaptorWrapper(provider);

	}

	public static AdaptorFactory initiate(String ip, String port) {
		return new JnpAdaptorFactory(ip,port);
	}
	
	public RMIAdaptorWrapper createAdaptor() throws Exception{
		return adaptorWrapper;
	}

}
