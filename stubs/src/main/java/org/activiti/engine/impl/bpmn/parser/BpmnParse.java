// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.bpmn.parser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.delegate.DelegateTask;
import org.activiti.engine.impl.el.Expression;
import org.activiti.engine.impl.el.ExpressionManager;
import org.activiti.engine.impl.form.DefaultTaskFormHandler;
import org.activiti.engine.impl.pvm.delegate.TaskListener;
import org.activiti.engine.impl.pvm.process.ActivityImpl;
import org.activiti.engine.impl.pvm.process.TransitionImpl;
import org.activiti.engine.impl.repository.DeploymentEntity;
import org.activiti.engine.impl.repository.ProcessDefinitionEntity;
import org.activiti.engine.impl.task.TaskDefinition;
import org.activiti.engine.impl.task.TaskEntity;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the processes of a BPMN 2.0 XML: start events (form key), user tasks (name,
 * documentation, assignee, candidate users and groups, form key, task listeners), exclusive
 * gateways, end events, sequence flows with their conditions, and the diagram bounds of each
 * activity. activiti: attributes are read with or without their namespace. A sequence flow to
 * any other element is an error.
 */
public class BpmnParse {

	public static final String ACTIVITI_NS = "http://activiti.org/bpmn";

	protected final ExpressionManager expressionManager;
	protected InputStream inputStream;
	protected DeploymentEntity deployment;
	protected final List<ProcessDefinitionEntity> processDefinitions = new ArrayList<ProcessDefinitionEntity>();

	public BpmnParse(ExpressionManager expressionManager) {
		this.expressionManager = expressionManager;
	}

	public BpmnParse sourceInputStream(InputStream inputStream) {
		this.inputStream = inputStream;
		return this;
	}

	public BpmnParse deployment(DeploymentEntity deployment) {
		this.deployment = deployment;
		return this;
	}

	public BpmnParse execute() {
		Element definitions;
		try {
			// The XML is only checked for being well formed here, while Activiti validates a
			// process XML against the BPMN 2.0 schema before reading it.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			definitions = factory.newDocumentBuilder().parse(inputStream).getDocumentElement();
		} catch (Exception e) {
			throw new ActivitiException("could not read the process XML", e);
		}
		for (Element element : children(definitions, "process")) {
			parseProcess(element, attribute(definitions, "targetNamespace"));
		}
		NodeList shapes = definitions.getElementsByTagNameNS("*", "BPMNShape");
		for (int i = 0; i < shapes.getLength(); i++) {
			Element shape = (Element) shapes.item(i);
			Element bounds = (Element) shape.getElementsByTagNameNS("*", "Bounds").item(0);
			for (ProcessDefinitionEntity definition : processDefinitions) {
				ActivityImpl activity = definition.findActivity(attribute(shape, "bpmnElement"));
				if (activity != null && bounds != null) {
					activity.setBounds(number(bounds, "x"), number(bounds, "y"), number(bounds, "width"), number(bounds, "height"));
				}
			}
		}
		return this;
	}

	protected void parseProcess(Element process, String category) {
		ProcessDefinitionEntity definition = new ProcessDefinitionEntity();
		definition.setKey(attribute(process, "id"));
		definition.setName(attribute(process, "name"));
		definition.setCategory(category);
		List<Element> flows = new ArrayList<Element>();
		for (Element element : children(process, null)) {
			String type = element.getLocalName();
			// Other elements, such as service tasks, script tasks, parallel gateways or
			// subprocesses, which Activiti turns into activities, are skipped here, so a flow that
			// reaches one of them fails below.
			if ("sequenceFlow".equals(type)) {
				flows.add(element);
			} else if ("startEvent".equals(type) || "userTask".equals(type) || "exclusiveGateway".equals(type)
					|| "endEvent".equals(type)) {
				ActivityImpl activity = definition.createActivity(attribute(element, "id"), type);
				activity.setName(attribute(element, "name"));
				if ("startEvent".equals(type) && definition.getInitial() == null) {
					definition.setInitial(activity);
					definition.setStartFormKey(attribute(element, "formKey"));
				} else if ("userTask".equals(type)) {
					TaskDefinition taskDefinition = parseUserTask(element);
					activity.setTaskDefinition(taskDefinition);
					definition.getTaskDefinitions().put(taskDefinition.getKey(), taskDefinition);
				}
			}
		}
		if (definition.getInitial() == null) {
			throw new ActivitiException("process '" + definition.getKey() + "' has no start event");
		}
		for (Element flow : flows) {
			ActivityImpl source = definition.findActivity(attribute(flow, "sourceRef"));
			ActivityImpl destination = definition.findActivity(attribute(flow, "targetRef"));
			if (source == null || destination == null) {
				throw new ActivitiException("sequence flow '" + attribute(flow, "id")
						+ "' joins an element this engine does not run");
			}
			List<Element> conditions = children(flow, "conditionExpression");
			Expression condition = conditions.isEmpty() ? null : expressionManager.createExpression(conditions.get(0)
					.getTextContent().trim());
			source.getOutgoingTransitions().add(new TransitionImpl(destination, condition));
		}
		processDefinitions.add(definition);
	}

	protected TaskDefinition parseUserTask(Element userTask) {
		DefaultTaskFormHandler formHandler = new DefaultTaskFormHandler();
		formHandler.setFormKey(attribute(userTask, "formKey"));
		TaskDefinition taskDefinition = new TaskDefinition(formHandler);
		taskDefinition.setKey(attribute(userTask, "id"));
		taskDefinition.setNameExpression(expression(attribute(userTask, "name")));
		List<Element> documentation = children(userTask, "documentation");
		if (!documentation.isEmpty()) {
			taskDefinition.setDescriptionExpression(expression(documentation.get(0).getTextContent().trim()));
		}
		taskDefinition.setAssigneeExpression(expression(attribute(userTask, "assignee")));
		for (String text : split(attribute(userTask, "candidateUsers"))) {
			taskDefinition.getCandidateUserIdExpressions().add(expression(text));
		}
		for (String text : split(attribute(userTask, "candidateGroups"))) {
			taskDefinition.getCandidateGroupIdExpressions().add(expression(text));
		}
		for (Element extensions : children(userTask, "extensionElements")) {
			for (Element listener : children(extensions, "taskListener")) {
				taskDefinition.addTaskListener(attribute(listener, "event"), taskListener(listener));
			}
		}
		return taskDefinition;
	}

	protected TaskListener taskListener(Element listener) {
		final String className = attribute(listener, "class");
		final Expression expression = expression(attribute(listener, "expression"));
		final Expression delegateExpression = expression(attribute(listener, "delegateExpression"));
		if (className == null && expression == null && delegateExpression == null) {
			throw new ActivitiException("a task listener needs a class, expression or delegateExpression");
		}
		return new TaskListener() {
			public void notify(DelegateTask task) {
				if (expression != null) {
					expression.getValue((TaskEntity) task);
				} else if (delegateExpression != null) {
					((TaskListener) delegateExpression.getValue((TaskEntity) task)).notify(task);
				} else {
					// A new listener object is made at each event, while Activiti keeps one
					// instance per listener definition; activiti:field injections on the listener
					// are not read in this stub either.
					instantiate(className).notify(task);
				}
			}
		};
	}

	/** A listener class is built by the bean factory when there is one, so it gets its beans. */
	protected TaskListener instantiate(String className) {
		try {
			Class<?> listenerClass = Class.forName(className, true, Thread.currentThread().getContextClassLoader());
			BeanFactory beanFactory = expressionManager.getBeanFactory();
			// Activiti instantiates a listener class by reflection, without handing it to a bean
			// factory for wiring.
			return (TaskListener) (beanFactory instanceof AutowireCapableBeanFactory
					? ((AutowireCapableBeanFactory) beanFactory).createBean(listenerClass) : listenerClass.newInstance());
		} catch (Exception e) {
			throw new ActivitiException("could not make task listener " + className, e);
		}
	}

	protected Expression expression(String text) {
		return text == null ? null : expressionManager.createExpression(text);
	}

	/** A candidate list split at the commas outside ${...}. */
	protected static List<String> split(String text) {
		List<String> parts = new ArrayList<String>();
		if (text != null) {
			int depth = 0, start = 0;
			for (int i = 0; i <= text.length(); i++) {
				char c = i < text.length() ? text.charAt(i) : ',';
				depth += c == '{' ? 1 : c == '}' ? -1 : 0;
				if (c == ',' && depth == 0) {
					if (!text.substring(start, i).trim().isEmpty()) {
						parts.add(text.substring(start, i).trim());
					}
					start = i + 1;
				}
			}
		}
		return parts;
	}

	protected static List<Element> children(Element parent, String localName) {
		List<Element> children = new ArrayList<Element>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && (localName == null || localName.equals(node.getLocalName()))) {
				children.add((Element) node);
			}
		}
		return children;
	}

	protected static String attribute(Element element, String name) {
		String value = element.getAttribute(name);
		if (value.isEmpty()) {
			value = element.getAttributeNS(ACTIVITI_NS, name);
		}
		return value.isEmpty() ? null : value;
	}

	protected static int number(Element element, String name) {
		return (int) Double.parseDouble(attribute(element, name));
	}

	public List<ProcessDefinitionEntity> getProcessDefinitions() {
		return processDefinitions;
	}

	/** The parsed process with this id, or an ActivitiException. */
	public ProcessDefinitionEntity getProcessDefinition(String key) {
		for (ProcessDefinitionEntity definition : processDefinitions) {
			if (definition.getKey().equals(key)) {
				return definition;
			}
		}
		throw new ActivitiException("no process '" + key + "' in the process XML");
	}
}
