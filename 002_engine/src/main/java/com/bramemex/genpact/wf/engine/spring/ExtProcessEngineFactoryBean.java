/*
 * Makes the Spring factory bean expose the engine as ExtProcessEngine. getObject narrows the
 * parent's result with a cast, and getObjectType reports that type so the context can match the
 * bean by type.
 */
package com.bramemex.genpact.wf.engine.spring;

import com.bramemex.genpact.wf.engine.ExtProcessEngine;

import org.activiti.spring.ProcessEngineFactoryBean;

public class ExtProcessEngineFactoryBean extends ProcessEngineFactoryBean {

	@Override
	public ExtProcessEngine getObject() throws Exception {
		return (ExtProcessEngine) super.getObject();
	}
	
	public Class<?> getObjectType() {
		return ExtProcessEngine.class;
	}
}
