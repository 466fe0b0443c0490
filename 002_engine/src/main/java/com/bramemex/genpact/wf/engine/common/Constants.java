/*
 * Holds shared constants: the engine configuration file name and its default classpath location,
 * the key and display name of the refill task, and the configuration property keys, each reachable
 * through getName.
 */
package com.bramemex.genpact.wf.engine.common;

public class Constants {

	public static final String _WF_ENGINE_CONFIG_FILE = "wf-engine.properties";
	public static final String _DEFAULT_WF_ENGINE_CONFIG_PATH = "META-INF/wf-engine.properties";
	
	public static final String _DUMMY_TASK_REFILL_TASK_KEY = "_dummy_task_refill_application";
	public static final String _DUMMY_TASK_REFILL_TASK_NAME = "Refill Application Task";
	
	/**
	 * keys of the workflow engine configuration properties
	 */
	public enum workflowEngineConfigProperties {
		_INDENTITY_WS_HOST("workflow.engine.identity.ws.host");

		private String value;

		private workflowEngineConfigProperties(String value) {
			this.value = value;
		}

		public String getName() {
			return this.value;
		}
	}
}
