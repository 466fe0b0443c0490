/*
 * Sends one plain-text mail to the people acting on a task. notify collects recipients in an
 * insertion-ordered set. It looks up the assignee, each candidate user and each member of a
 * candidate group through IdentityWsClient, reads their "email" entry, then adds addresses taken
 * from a mail variable. Null addresses are dropped; if none are left, nothing is sent. The message
 * starts as a copy of the injected message. content picks explicit text first, then a FreeMarker
 * template, then a default line.
 */
package com.bramemex.genpact.wf.engine.listener;

import com.bramemex.genpact.wf.engine.common.Variables._WF_LISTENER_VARIABLE;
import com.bramemex.genpact.wf.engine.rs.IdentityWsClient;

import freemarker.template.Configuration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.delegate.DelegateTask;
import org.activiti.engine.impl.pvm.delegate.TaskListener;
import org.activiti.engine.task.IdentityLink;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ui.freemarker.FreeMarkerTemplateUtils;

/**
 * Registered under this bean name for task listener configuration: mails the actors of the task.
 */
@Service("_defaultNotifyActorsByEmailListener")
@Transactional
public class NotifyActorsByEmailListener implements TaskListener {

	@Autowired
	private JavaMailSender emailSender;
	/**
	 * Copied for each mail so the shared bean is not changed; its preset fields carry over unless
	 * overwritten below.
	 */
	@Autowired
	private SimpleMailMessage simpleMailMessage;
	@Autowired
	private Configuration emailTemplateConfig4fm;

	/**
	 * To the assignee, the candidate users and the members of the candidate groups (addresses from
	 * the identity web service) and the addresses in _WF_V_MAIL_TOS; cc, bcc, subject and content
	 * (or a FreeMarker template path, rendered with the process variables and the task) from the
	 * other mail variables where set.
	 */
	public void notify(DelegateTask delegateTask) {
		// Duplicates collapse while first-seen order is kept; e.g. an assignee who is also a
		// candidate gets one copy.
		Set<String> to = new LinkedHashSet<String>();
		if (delegateTask.getAssignee() != null) {
			to.add(email(IdentityWsClient.getUserInfoBySSO(delegateTask.getAssignee())));
		}
		for (IdentityLink candidate : delegateTask.getCandidates()) {
			// A candidate link without a user id is treated as a group link.
			if (candidate.getUserId() != null) {
				to.add(email(IdentityWsClient.getUserInfoBySSO(candidate.getUserId())));
			} else {
				for (Map<String, Object> member : IdentityWsClient.getMembersOfGroup(candidate.getGroupId())) {
					to.add(email(member));
				}
			}
		}
		to.addAll(addresses(delegateTask, _WF_LISTENER_VARIABLE._WF_V_MAIL_TO));
		// Drops users who have no "email" entry or for whom the lookup gave no data.
		to.remove(null);
		// Returning here skips reading cc, bcc, subject and content.
		if (to.isEmpty()) {
			return;
		}
		SimpleMailMessage message = new SimpleMailMessage(simpleMailMessage);
		message.setTo(to.toArray(new String[to.size()]));
		message.setCc(addresses(delegateTask, _WF_LISTENER_VARIABLE._WF_V_MAIL_CC).toArray(new String[0]));
		message.setBcc(addresses(delegateTask, _WF_LISTENER_VARIABLE._WF_V_MAIL_BCC).toArray(new String[0]));
		Object subject = delegateTask.getVariable(_WF_LISTENER_VARIABLE._WF_V_MAIL_SUBJECT.getVariableName());
		// With no subject variable, a task named Approve gives "Task: Approve".
		message.setSubject(subject != null ? subject.toString() : "Task: " + delegateTask.getName());
		message.setText(content(delegateTask));
		emailSender.send(message);
	}

	private String content(DelegateTask delegateTask) {
		Object content = delegateTask.getVariable(_WF_LISTENER_VARIABLE._WF_V_MAIL_CONTENT.getVariableName());
		Object templatePath = delegateTask.getVariable(_WF_LISTENER_VARIABLE._WF_V_MAIL_TEMPLATE_PATH.getVariableName());
		// Explicit content wins even when a template path is also set.
		if (content != null) {
			return content.toString();
		}
		if (templatePath == null) {
			return "The task \"" + delegateTask.getName() + "\" is waiting for you.";
		}
		// The model is a copy, so adding "task" does not touch the task's variables; a variable
		// named task is hidden by it.
		Map<String, Object> model = new HashMap<String, Object>(delegateTask.getVariables());
		model.put("task", delegateTask);
		try {
			return FreeMarkerTemplateUtils.processTemplateIntoString(emailTemplateConfig4fm.getTemplate(templatePath.toString()), model);
		} catch (Exception e) {
			throw new ActivitiException("could not render mail template " + templatePath, e);
		}
	}

	private static String email(Map<String, Object> user) {
		return user == null ? null : (String) user.get("email");
	}

	/** the addresses a mail variable holds: a collection or a text separated by , or ; */
	private static List<String> addresses(DelegateTask delegateTask, _WF_LISTENER_VARIABLE variable) {
		Object value = delegateTask.getVariable(variable.getVariableName());
		List<String> addresses = new ArrayList<String>();
		if (value instanceof Collection) {
			// Collection entries are trimmed but kept even when blank.
			for (Object address : (Collection<?>) value) {
				addresses.add(address.toString().trim());
			}
		} else if (value != null) {
			// Text is split on either separator and blanks are dropped; e.g. "a, b;;" gives [a,
			// b].
			for (String address : value.toString().split("[,;]")) {
				if (!address.trim().isEmpty()) {
					addresses.add(address.trim());
				}
			}
		}
		return addresses;
	}
}
