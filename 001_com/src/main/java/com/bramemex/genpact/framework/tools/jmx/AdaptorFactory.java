/*
 * Contract for factories that hand out an RMIAdaptorWrapper and may throw any exception while
 * doing so.
 */
package com.bramemex.genpact.framework.tools.jmx;

public interface AdaptorFactory {
	RMIAdaptorWrapper createAdaptor() throws Exception;
	
}
