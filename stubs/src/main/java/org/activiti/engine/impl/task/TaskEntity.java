// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.task;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.activiti.engine.delegate.DelegateTask;
import org.activiti.engine.impl.cfg.IdGenerator;
import org.activiti.engine.impl.db.DbSqlSession;
import org.activiti.engine.impl.db.PersistentObject;
import org.activiti.engine.impl.el.Expression;
import org.activiti.engine.impl.el.VariableScope;
import org.activiti.engine.impl.interceptor.CommandContext;
import org.activiti.engine.impl.pvm.delegate.TaskListener;
import org.activiti.engine.impl.repository.ProcessDefinitionEntity;
import org.activiti.engine.impl.runtime.ExecutionEntity;
import org.activiti.engine.impl.util.ClockUtil;
import org.activiti.engine.task.IdentityLink;
import org.activiti.engine.task.Task;

/**
 * An open user task (ACT_RU_TASK) and its history row (ACT_HI_TASKINST, same id). Both rows are
 * written when the command ends, with the values the task has then.
 */
public class TaskEntity implements Task, DelegateTask, VariableScope, PersistentObject {

	protected String id;
	protected String executionId;
	protected String processInstanceId;
	protected String processDefinitionId;
	protected String name;
	protected String description;
	protected String taskDefinitionKey;
	protected String assignee;
	protected Date createTime;
	protected ExecutionEntity execution;
	protected TaskDefinition taskDefinition;
	protected Set<IdentityLink> candidates;
	protected boolean deleted;

	protected TaskEntity() {
	}

	public TaskEntity(Map<String, Object> row) {
		id = (String) row.get("ID_");
		executionId = (String) row.get("EXECUTION_ID_");
		processInstanceId = (String) row.get("PROC_INST_ID_");
		processDefinitionId = (String) row.get("PROC_DEF_ID_");
		name = (String) row.get("NAME_");
		description = (String) row.get("DESCRIPTION_");
		taskDefinitionKey = (String) row.get("TASK_DEF_KEY_");
		assignee = (String) row.get("ASSIGNEE_");
		createTime = (Date) row.get("CREATE_TIME_");
	}

	/** A new task of the execution, with no definition, name or assignee yet. */
	public static TaskEntity createAndInsert(ExecutionEntity execution) {
		TaskEntity task = new TaskEntity();
		DbSqlSession db = CommandContext.current().getDbSqlSession();
		task.id = IdGenerator.nextId();
		task.createTime = ClockUtil.getCurrentTime();
		task.candidates = new LinkedHashSet<IdentityLink>();
		task.setExecution(execution);
		db.insert(task);
		db.addWrite(() -> {
			Map<String, Object> history = task.getPersistentState();
			history.put("START_TIME_", history.remove("CREATE_TIME_"));
			db.insertNow("ACT_HI_TASKINST", history);
		});
		db.cache(task.id, task);
		return task;
	}

	/**
	 * The task a user task activity makes: name, description, assignee and candidates from the
	 * expressions of its definition; then the create listeners are told.
	 */
	public static TaskEntity create(ExecutionEntity execution, TaskDefinition taskDefinition) {
		TaskEntity task = createAndInsert(execution);
		task.setTaskDefinition(taskDefinition);
		task.name = text(taskDefinition.getNameExpression(), execution);
		task.description = text(taskDefinition.getDescriptionExpression(), execution);
		task.assignee = text(taskDefinition.getAssigneeExpression(), execution);
		for (Expression expression : taskDefinition.getCandidateUserIdExpressions()) {
			for (String userId : ids(expression.getValue(execution))) {
				task.addCandidate(userId, null);
			}
		}
		for (Expression expression : taskDefinition.getCandidateGroupIdExpressions()) {
			for (String groupId : ids(expression.getValue(execution))) {
				task.addCandidate(null, groupId);
			}
		}
		task.fireEvent(TaskListener.EVENTNAME_CREATE);
		return task;
	}

	protected static String text(Expression expression, VariableScope scope) {
		Object value = expression == null ? null : expression.getValue(scope);
		return value == null ? null : value.toString();
	}

	/** The ids a candidate expression gives: a collection, or a comma separated text. */
	protected static Set<String> ids(Object value) {
		Set<String> ids = new LinkedHashSet<String>();
		if (value instanceof Collection) {
			for (Object id : (Collection<?>) value) {
				ids.add(id.toString().trim());
			}
		} else if (value != null) {
			for (String id : value.toString().split(",")) {
				ids.add(id.trim());
			}
		}
		ids.remove("");
		return ids;
	}

	protected void addCandidate(String userId, String groupId) {
		IdentityLinkEntity link = new IdentityLinkEntity(IdGenerator.nextId(), userId, groupId, id);
		getCandidates().add(link);
		CommandContext.current().getDbSqlSession().insert(link);
	}

	protected void fireEvent(String eventName) {
		if (getTaskDefinition() != null) {
			for (TaskListener listener : getTaskDefinition().getTaskListeners(eventName)) {
				listener.notify(this);
			}
		}
	}

	/** Tells the complete listeners, ends the task and moves its process on. */
	public void complete() {
		fireEvent(TaskListener.EVENTNAME_COMPLETE);
		delete("completed");
		// Unlike Activiti, which signals only a task that has an execution id, this stub always
		// calls getExecution().signal() after deleting the task.
		getExecution().signal();
	}

	/**
	 * Removes the task and its candidates; its history ends with the reason. A task deleted already
	 * in this command (completed, then its process ended) keeps its first reason.
	 */
	public void delete(String deleteReason) {
		if (deleted) {
			return;
		}
		deleted = true;
		DbSqlSession db = CommandContext.current().getDbSqlSession();
		Date now = ClockUtil.getCurrentTime();
		db.addWrite(() -> {
			db.executeUpdate("DELETE FROM ACT_RU_IDENTITYLINK WHERE TASK_ID_ = ?", id);
			db.executeUpdate("DELETE FROM ACT_RU_TASK WHERE ID_ = ?", id);
			db.executeUpdate("UPDATE ACT_HI_TASKINST SET END_TIME_ = ?, DURATION_ = ?, DELETE_REASON_ = ? WHERE ID_ = ?", now,
					now.getTime() - createTime.getTime(), deleteReason, id);
		});
	}

	public void setExecutionVariables(Map<String, Object> variables) {
		getExecution().setVariables(variables);
	}

	public ExecutionEntity getExecution() {
		if (execution == null) {
			execution = CommandContext.current().getRuntimeSession().findExecutionById(executionId);
		}
		return execution;
	}

	public void setExecution(ExecutionEntity execution) {
		this.execution = execution;
		this.executionId = execution.getId();
		this.processInstanceId = execution.getProcessInstanceId();
		this.processDefinitionId = execution.getProcessDefinitionId();
	}

	/** The definition the task was made from, looked up in its process definition by key. */
	public TaskDefinition getTaskDefinition() {
		if (taskDefinition == null && taskDefinitionKey != null) {
			ProcessDefinitionEntity processDefinition = CommandContext.current().getRepositorySession()
					.findDeployedProcessDefinitionById(processDefinitionId);
			taskDefinition = processDefinition == null ? null : processDefinition.getTaskDefinitions().get(taskDefinitionKey);
		}
		return taskDefinition;
	}

	public void setTaskDefinition(TaskDefinition taskDefinition) {
		this.taskDefinition = taskDefinition;
		this.taskDefinitionKey = taskDefinition.getKey();
	}

	public Set<IdentityLink> getCandidates() {
		if (candidates == null) {
			candidates = new LinkedHashSet<IdentityLink>();
			for (Map<String, Object> row : CommandContext.current().getDbSqlSession()
					.selectList("SELECT * FROM ACT_RU_IDENTITYLINK WHERE TASK_ID_ = ?", id)) {
				candidates.add(new IdentityLinkEntity((String) row.get("ID_"), (String) row.get("USER_ID_"),
						(String) row.get("GROUP_ID_"), id));
			}
		}
		return candidates;
	}

	public boolean hasVariable(String variableName) {
		return getExecution().hasVariable(variableName);
	}

	public Object getVariable(String variableName) {
		return getExecution().getVariable(variableName);
	}

	public Map<String, Object> getVariables() {
		return getExecution().getVariables();
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAssignee() {
		return assignee;
	}

	public void setAssignee(String assignee) {
		this.assignee = assignee;
	}

	public String getProcessInstanceId() {
		return processInstanceId;
	}

	public String getTaskDefinitionKey() {
		return taskDefinitionKey;
	}

	public String getTableName() {
		return "ACT_RU_TASK";
	}

	public Map<String, Object> getPersistentState() {
		return PersistentObject.columns("ID_", id, "EXECUTION_ID_", executionId, "PROC_INST_ID_", processInstanceId,
				"PROC_DEF_ID_", processDefinitionId, "NAME_", name, "DESCRIPTION_", description, "TASK_DEF_KEY_",
				taskDefinitionKey, "ASSIGNEE_", assignee, "CREATE_TIME_", createTime);
	}
}
