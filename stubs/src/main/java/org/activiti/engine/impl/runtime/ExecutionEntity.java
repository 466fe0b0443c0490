// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.runtime;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.impl.cfg.IdGenerator;
import org.activiti.engine.impl.db.DbSqlSession;
import org.activiti.engine.impl.db.PersistentObject;
import org.activiti.engine.impl.el.VariableScope;
import org.activiti.engine.impl.history.HistoricActivityInstanceEntity;
import org.activiti.engine.impl.identity.Authentication;
import org.activiti.engine.impl.interceptor.CommandContext;
import org.activiti.engine.impl.pvm.process.ActivityImpl;
import org.activiti.engine.impl.pvm.process.TransitionImpl;
import org.activiti.engine.impl.repository.ProcessDefinitionEntity;
import org.activiti.engine.impl.task.TaskEntity;
import org.activiti.engine.impl.util.ClockUtil;
import org.activiti.engine.runtime.ProcessInstance;
import org.springframework.util.SerializationUtils;

/**
 * A running process instance (ACT_RU_EXECUTION), its variables (ACT_RU_VARIABLE) and the
 * activity it waits in. It runs from activity to activity: start events and gateways are left at
 * once along the first sequence flow whose condition holds, a user task makes a task and waits
 * for it, an end event ends the instance.
 */
public class ExecutionEntity implements ProcessInstance, VariableScope, PersistentObject {

	protected String id;
	protected String processDefinitionId;
	protected String businessKey;
	protected String activityId;
	protected ProcessDefinitionEntity processDefinition;
	protected Map<String, Object> variables;
	/** when a new instance started in this command; its history row is written at the command's end */
	protected Date startTime;

	public ExecutionEntity(ProcessDefinitionEntity processDefinition, String businessKey) {
		this.processDefinition = processDefinition;
		this.processDefinitionId = processDefinition.getId();
		this.businessKey = businessKey;
		this.variables = new HashMap<String, Object>();
	}

	public ExecutionEntity(Map<String, Object> row) {
		id = (String) row.get("ID_");
		processDefinitionId = (String) row.get("PROC_DEF_ID_");
		businessKey = (String) row.get("BUSINESS_KEY_");
		activityId = (String) row.get("ACT_ID_");
	}

	/**
	 * Runs the process from its start event. A new instance is stored first, with its history;
	 * a stored one starts again where it stands.
	 */
	public void start() {
		CommandContext context = CommandContext.current();
		DbSqlSession db = context.getDbSqlSession();
		ActivityImpl initial = getProcessDefinition().getInitial();
		if (id == null) {
			id = IdGenerator.nextId();
			startTime = ClockUtil.getCurrentTime();
			db.insert(this);
			Map<String, Object> historic = PersistentObject.columns("ID_", id, "PROC_INST_ID_", id, "BUSINESS_KEY_",
					businessKey, "PROC_DEF_ID_", processDefinitionId, "START_TIME_", startTime,
					"START_USER_ID_", Authentication.getAuthenticatedUserId(), "START_ACT_ID_", initial.getId());
			db.addWrite(() -> db.insertNow("ACT_HI_PROCINST", historic));
			db.cache(id, this);
		} else {
			db.update(this);
		}
		execute(initial);
	}

	protected void execute(ActivityImpl activity) {
		activityId = activity.getId();
		HistoricActivityInstanceEntity historic = new HistoricActivityInstanceEntity();
		historic.setId(IdGenerator.nextId());
		historic.setProcessDefinitionId(processDefinitionId);
		historic.setProcessInstanceId(id);
		historic.setExecutionId(id);
		historic.setActivityId(activityId);
		historic.setActivityName(activity.getName());
		historic.setActivityType(activity.getType());
		Date now = ClockUtil.getCurrentTime();
		historic.setStartTime(now);
		CommandContext.current().getDbSqlSession().insert(historic);
		if ("userTask".equals(activity.getType())) {
			TaskEntity task = TaskEntity.create(this, activity.getTaskDefinition());
			historic.setAssignee(task.getAssignee());
			return;
		}
		historic.setEndTime(now);
		if ("endEvent".equals(activity.getType())) {
			end(activityId, null);
		} else {
			leave(activity);
		}
	}

	protected void leave(ActivityImpl activity) {
		for (TransitionImpl transition : activity.getOutgoingTransitions()) {
			if (transition.getCondition() == null || Boolean.TRUE.equals(transition.getCondition().getValue(this))) {
				execute(transition.getDestination());
				return;
			}
		}
		throw new ActivitiException("No outgoing sequence flow of activity '" + activity.getId() + "' can be taken");
	}

	/** The task the instance waited for is done: its activity ends and the instance moves on. */
	public void signal() {
		DbSqlSession db = CommandContext.current().getDbSqlSession();
		Date now = ClockUtil.getCurrentTime();
		for (Map<String, Object> row : db.selectList(
				"SELECT ID_, START_TIME_ FROM ACT_HI_ACTINST WHERE EXECUTION_ID_ = ? AND ACT_ID_ = ? AND END_TIME_ IS NULL", id,
				activityId)) {
			long duration = now.getTime() - ((Date) row.get("START_TIME_")).getTime();
			db.addWrite(() -> db.executeUpdate("UPDATE ACT_HI_ACTINST SET END_TIME_ = ?, DURATION_ = ? WHERE ID_ = ?", now,
					duration, row.get("ID_")));
		}
		db.update(this);
		leave(getProcessDefinition().findActivity(activityId));
	}

	/**
	 * Ends the instance at an end event (deleteReason null) or deletes it: its open tasks,
	 * variables and row go, its history gets the end time.
	 */
	public void end(String endActivityId, String deleteReason) {
		CommandContext context = CommandContext.current();
		DbSqlSession db = context.getDbSqlSession();
		for (Map<String, Object> row : db.selectList("SELECT ID_ FROM ACT_RU_TASK WHERE PROC_INST_ID_ = ?", id)) {
			context.getTaskSession().findTaskById((String) row.get("ID_")).delete(deleteReason);
		}
		db.addWrite(() -> {
			deleteVariables();
			db.executeUpdate("DELETE FROM ACT_RU_EXECUTION WHERE ID_ = ?", id);
		});
		Date now = ClockUtil.getCurrentTime();
		Date start = startTime != null ? startTime : (Date) db.selectValue("SELECT START_TIME_ FROM ACT_HI_PROCINST WHERE ID_ = ?", id);
		Long duration = start == null ? null : now.getTime() - start.getTime();
		db.addWrite(() -> db.executeUpdate(
				"UPDATE ACT_HI_PROCINST SET END_TIME_ = ?, DURATION_ = ?, END_ACT_ID_ = ?, DELETE_REASON_ = ? WHERE ID_ = ?", now,
				duration, endActivityId, deleteReason, id));
	}

	public ProcessDefinitionEntity getProcessDefinition() {
		if (processDefinition == null) {
			processDefinition = CommandContext.current().getRepositorySession().findDeployedProcessDefinitionById(processDefinitionId);
		}
		return processDefinition;
	}

	public Map<String, Object> getVariables() {
		if (variables == null) {
			variables = new HashMap<String, Object>();
			DbSqlSession db = CommandContext.current().getDbSqlSession();
			for (Map<String, Object> row : db.selectList("SELECT * FROM ACT_RU_VARIABLE WHERE EXECUTION_ID_ = ?", id)) {
				Object value = row.get("TEXT_");
				if (row.get("BYTEARRAY_ID_") != null) {
					value = SerializationUtils.deserialize((byte[]) db.selectValue("SELECT BYTES_ FROM ACT_GE_BYTEARRAY WHERE ID_ = ?",
							row.get("BYTEARRAY_ID_")));
				}
				variables.put((String) row.get("NAME_"), value);
			}
		}
		return variables;
	}

	public boolean hasVariable(String variableName) {
		return getVariables().containsKey(variableName);
	}

	public Object getVariable(String variableName) {
		return getVariables().get(variableName);
	}

	/** The variables are stored when the command ends: texts as text, other values serialized. */
	public void setVariables(Map<String, ? extends Object> newVariables) {
		getVariables().putAll(newVariables);
		CommandContext.current().getDbSqlSession().addWrite(this::writeVariables);
	}

	protected void writeVariables() {
		deleteVariables();
		DbSqlSession db = CommandContext.current().getDbSqlSession();
		for (Map.Entry<String, Object> variable : variables.entrySet()) {
			Object value = variable.getValue();
			String byteArrayId = null;
			if (value != null && !(value instanceof String)) {
				byteArrayId = IdGenerator.nextId();
				db.insertNow("ACT_GE_BYTEARRAY", PersistentObject.columns("ID_", byteArrayId, "NAME_", variable.getKey(),
						"BYTES_", SerializationUtils.serialize(value)));
			}
			// Only a String is kept as text (type string) and null as type null; every other
			// value, numbers and dates too, is serialized into ACT_GE_BYTEARRAY as type
			// serializable in this stub, unlike Activiti, which stores integers, longs and dates
			// as their own variable types in typed columns of ACT_RU_VARIABLE.
			db.insertNow("ACT_RU_VARIABLE", PersistentObject.columns("ID_", IdGenerator.nextId(), "TYPE_", value == null ? "null"
					: byteArrayId == null ? "string" : "serializable", "NAME_", variable.getKey(), "EXECUTION_ID_", id,
					"PROC_INST_ID_", id, "BYTEARRAY_ID_", byteArrayId, "TEXT_", byteArrayId == null ? value : null));
		}
	}

	protected void deleteVariables() {
		DbSqlSession db = CommandContext.current().getDbSqlSession();
		db.executeUpdate("DELETE FROM ACT_GE_BYTEARRAY WHERE ID_ IN (SELECT BYTEARRAY_ID_ FROM ACT_RU_VARIABLE WHERE EXECUTION_ID_ = ?)", id);
		db.executeUpdate("DELETE FROM ACT_RU_VARIABLE WHERE EXECUTION_ID_ = ?", id);
	}

	public String getId() {
		return id;
	}

	public String getProcessInstanceId() {
		return id;
	}

	public String getProcessDefinitionId() {
		return processDefinitionId;
	}

	public String getBusinessKey() {
		return businessKey;
	}

	public String getTableName() {
		return "ACT_RU_EXECUTION";
	}

	public Map<String, Object> getPersistentState() {
		return PersistentObject.columns("ID_", id, "PROC_INST_ID_", id, "BUSINESS_KEY_", businessKey, "PROC_DEF_ID_",
				processDefinitionId, "ACT_ID_", activityId);
	}
}
