// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.pvm.process;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An element of a process that holds activities: the process itself here.
 */
public class ScopeImpl {

	protected String id;
	protected ProcessDefinitionImpl processDefinition;
	protected final Map<String, ActivityImpl> activities = new LinkedHashMap<String, ActivityImpl>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ProcessDefinitionImpl getProcessDefinition() {
		return processDefinition;
	}

	/** Null when the process has no activity with this id. */
	public ActivityImpl findActivity(String activityId) {
		return activities.get(activityId);
	}

	public ActivityImpl createActivity(String activityId, String type) {
		ActivityImpl activity = new ActivityImpl(activityId, type, processDefinition);
		// A duplicate id replaces the earlier activity here; Activiti throws.
		activities.put(activityId, activity);
		return activity;
	}

	public Collection<ActivityImpl> getActivities() {
		return activities.values();
	}
}
