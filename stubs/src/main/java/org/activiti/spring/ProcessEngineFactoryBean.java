// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.spring;

import org.activiti.engine.ProcessEngine;
import org.activiti.engine.impl.cfg.ProcessEngineConfigurationImpl;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Builds the engine from its configuration once; expressions of the engine see the beans of the
 * application context.
 */
public class ProcessEngineFactoryBean implements FactoryBean<ProcessEngine>, ApplicationContextAware, DisposableBean {

	protected ProcessEngineConfigurationImpl processEngineConfiguration;
	protected ApplicationContext applicationContext;
	protected ProcessEngine processEngine;

	public ProcessEngine getObject() throws Exception {
		if (processEngine == null) {
			processEngineConfiguration.getExpressionManager().setBeanFactory(applicationContext.getAutowireCapableBeanFactory());
			processEngine = processEngineConfiguration.buildProcessEngine();
		}
		return processEngine;
	}

	public Class<?> getObjectType() {
		return ProcessEngine.class;
	}

	public boolean isSingleton() {
		return true;
	}

	public void setProcessEngineConfiguration(ProcessEngineConfigurationImpl processEngineConfiguration) {
		this.processEngineConfiguration = processEngineConfiguration;
	}

	public void setApplicationContext(ApplicationContext applicationContext) {
		this.applicationContext = applicationContext;
	}

	public void destroy() {
		if (processEngine != null) {
			processEngine.close();
		}
	}
}
