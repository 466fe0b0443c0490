// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.cmd;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Map;

import org.activiti.engine.impl.bpmn.diagram.ProcessDiagramGenerator;
import org.activiti.engine.impl.bpmn.parser.BpmnParser;
import org.activiti.engine.impl.cfg.IdGenerator;
import org.activiti.engine.impl.db.DbSqlSession;
import org.activiti.engine.impl.db.PersistentObject;
import org.activiti.engine.impl.interceptor.Command;
import org.activiti.engine.impl.interceptor.CommandContext;
import org.activiti.engine.impl.repository.DeploymentEntity;
import org.activiti.engine.impl.repository.ProcessDefinitionEntity;
import org.activiti.engine.impl.util.ClockUtil;
import org.activiti.engine.repository.Deployment;

/**
 * Stores a deployment with its resources and a definition of each process in its *.bpmn20.xml
 * resources, one version above the last of the same key. A process whose deployment has no
 * diagram gets one drawn from the positions in its XML.
 */
public class DeployCmd implements Command<Deployment> {

	protected final DeploymentEntity deployment;

	public DeployCmd(DeploymentEntity deployment) {
		this.deployment = deployment;
	}

	public Deployment execute(CommandContext commandContext) {
		DbSqlSession db = commandContext.getDbSqlSession();
		deployment.setId(IdGenerator.nextId());
		deployment.setDeploymentTime(ClockUtil.getCurrentTime());
		db.insert(deployment);
		for (String resourceName : new ArrayList<String>(deployment.getResources().keySet())) {
			if (!resourceName.endsWith(".bpmn20.xml")) {
				continue;
			}
			byte[] xml = deployment.getResources().get(resourceName);
			String baseName = resourceName.substring(0, resourceName.length() - ".bpmn20.xml".length());
			for (ProcessDefinitionEntity definition : new BpmnParser(commandContext.getProcessEngineConfiguration()
					.getExpressionManager()).createParse().sourceInputStream(new ByteArrayInputStream(xml))
					.deployment(deployment).execute().getProcessDefinitions()) {
				Number last = (Number) db.selectValue("SELECT MAX(VERSION_) FROM ACT_RE_PROCDEF WHERE KEY_ = ?", definition.getKey());
				int version = last == null ? 1 : last.intValue() + 1;
				definition.setId(definition.getKey() + ":" + version + ":" + IdGenerator.nextId());
				definition.setVersion(version);
				definition.setDeploymentId(deployment.getId());
				definition.setResourceName(resourceName);
				String diagramName = diagramResourceName(baseName, definition.getKey());
				if (diagramName == null) {
					diagramName = baseName + "." + definition.getKey() + ".png";
					deployment.getResources().put(diagramName, ProcessDiagramGenerator.generatePng(definition));
				}
				definition.setDiagramResourceName(diagramName);
				db.insert(definition);
			}
		}
		for (Map.Entry<String, byte[]> resource : deployment.getResources().entrySet()) {
			Map<String, Object> row = PersistentObject.columns("ID_", IdGenerator.nextId(), "NAME_", resource.getKey(),
					"DEPLOYMENT_ID_", deployment.getId(), "BYTES_", resource.getValue());
			db.addWrite(() -> db.insertNow("ACT_GE_BYTEARRAY", row));
		}
		return deployment;
	}

	protected String diagramResourceName(String baseName, String key) {
		for (String name : new String[] { baseName + "." + key + ".png", baseName + ".png" }) {
			if (deployment.getResources().containsKey(name)) {
				return name;
			}
		}
		return null;
	}
}
