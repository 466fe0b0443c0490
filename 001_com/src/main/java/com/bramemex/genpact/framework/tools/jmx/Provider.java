/*
 * Holds a naming context together with the Configuration it was built from.
 */
package com.bramemex.genpact.framework.tools.jmx;

import javax.naming.InitialContext;

public interface Provider{
	void initiateContext(Configuration configuration) throws Exception;
	InitialContext getContext();
	Configuration getConfiguration();
}
