/*
 * String constants giving the property names of the task instance data model (id, definition and
 * instance keys, assignee, times, duration, delete reason), so code can name those fields without
 * repeating literals.
 */
package com.bramemex.genpact.framework.web.wf;

public class TaskinstConstant {
	
	public static final String _DATA_MODEL_FIELD_NAME_ID = "id";
	public static final String _DATA_MODEL_FIELD_NAME_PROCDEFID = "procDefId";
	public static final String _DATA_MODEL_FIELD_NAME_TASKDEFKEY = "taskDefKey";
	public static final String _DATA_MODEL_FIELD_NAME_PROCINSTID = "procInstId";
	public static final String _DATA_MODEL_FIELD_NAME_EXECUTIONID = "executionId";
	public static final String _DATA_MODEL_FIELD_NAME_NAME = "name";
	public static final String _DATA_MODEL_FIELD_NAME_DESCRIPTION = "description";
	public static final String _DATA_MODEL_FIELD_NAME_ASSIGNEE = "assignee";
	public static final String _DATA_MODEL_FIELD_NAME_STARTTIME = "startTime";
	public static final String _DATA_MODEL_FIELD_NAME_ENDTIME = "endTime";
	public static final String _DATA_MODEL_FIELD_NAME_DURATION = "duration";
	public static final String _DATA_MODEL_FIELD_NAME_DELETEREASON = "deleteReason";
}
