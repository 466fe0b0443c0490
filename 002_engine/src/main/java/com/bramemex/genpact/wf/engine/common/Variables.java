/*
 * Groups process variable names into two enums, one for identity assignment and one for mail
 * listeners; each constant stores its variable name, which getVariableName returns.
 */
package com.bramemex.genpact.wf.engine.common;

public class Variables {

	/**
	 * names of identity related process variables
	 */
	public enum _WF_IDENTITY_VARIABLE {
		_WF_V_GROUPS_4_NEXT_STEP_ASSIGNMENT("_WF_V_GROUPS_4_NEXT_STEP_ASSIGNMENT"), 
		_WF_V_ACTORS_4_NEXT_STEP_ASSIGNMENT("_WF_V_ACTORS_4_NEXT_STEP_ASSIGNMENT"), 
		_WF_V_APPLICANT("_WF_V_APPLICANT");

		private String variableName;

		_WF_IDENTITY_VARIABLE(String variableName) {
			this.variableName = variableName;
		}

		public String getVariableName() {
			return this.variableName;
		}
	}
	
	public enum _WF_LISTENER_VARIABLE {
		/**
		 * The stored variable name here ends in TOS, unlike the constant itself, so lookups must
		 * go through getVariableName rather than name().
		 */
		_WF_V_MAIL_TO("_WF_V_MAIL_TOS"),
		_WF_V_MAIL_CC("_WF_V_MAIL_CC"),
		_WF_V_MAIL_BCC("_WF_V_MAIL_BCC"),
		_WF_V_MAIL_SUBJECT("_WF_V_MAIL_SUBJECT"),
		_WF_V_MAIL_TEMPLATE_PATH("_WF_V_MAIL_TEMPLATE_PATH"),
		_WF_V_MAIL_CONTENT("_WF_V_MAIL_CONTENT");
		
		private String variableName;
		_WF_LISTENER_VARIABLE(String variableName) {
			this.variableName = variableName;
		}
		public String getVariableName() {
			return this.variableName;
		}
	}
	
}
