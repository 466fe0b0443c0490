/*
 * Looks up the remote RMIAdaptor under jmx/rmi/RMIAdaptor in the provider's naming context and
 * keeps it together with that provider.
 */
package com.bramemex.genpact.framework.tools.jmx;

import org.apache.log4j.Logger;
import org.jboss.jmx.adaptor.rmi.RMIAdaptor;

public class RMIAdaptorWrapper{
	
	private static final Logger logger = Logger.getLogger(RMIAdaptorWrapper.class);
	private RMIAdaptor adaptor;
	private Provider provider;
	
	public RMIAdaptorWrapper(Provider provider){
		try {
			this.provider =provider;
			adaptor = (RMIAdaptor) provider.getContext().lookup("jmx/rmi/RMIAdaptor"); 
		} catch (Exception e) {
			 // A failed lookup is only logged, so getAdaptor then returns null.
			 logger.error(e.getMessage());
		} 
	}
	 
	public RMIAdaptor getAdaptor(){
		return adaptor;
	}
	
	public Provider getProvider(){
		return provider;
	}
}
