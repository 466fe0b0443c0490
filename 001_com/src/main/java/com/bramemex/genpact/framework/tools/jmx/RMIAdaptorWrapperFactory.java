/*
 * Static factory that creates a new RMIAdaptorWrapper for the given provider.
 */
package com.bramemex.genpact.framework.tools.jmx;

public class RMIAdaptorWrapperFactory {
	
	public static RMIAdaptorWrapper createRMIAdaptorWrapper(Provider provider){
		return new RMIAdaptorWrapper(provider);
	}

}
