package com.bramemex.genpact.framework.tools.jmx;

/**
 * This Provider extends <code>ContextProvider</code> and uses the "JNP"
 * protocol to establish its context in order to connect a remote jboss server.
 * 
 */
public class JnpContextProvider extends ContextProvider {
	
	/**
	 * Any exception from initiateContext is only printed, so the returned provider may have a null
	 * context.
	 */
	private JnpContextProvider(Configuration configuration){
		try {
			initiateContext(configuration);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static Provider getProvider(Configuration configuration){
		return new JnpContextProvider(configuration);
	}
	
	@Override
	protected String getProviderUrl(Configuration configuration) {
		return "jnp://"+configuration.getIp()+":"+configuration.getPort();
	}

}
