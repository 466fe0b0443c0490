/*
 * Builds and sends UTF-8 multipart HTML mail through the injected JavaMailSenderImpl, and renders
 * message text from templates. The sender address comes from the injected SimpleMailMessage.
 * Templates are either loaded by name through the injected FreeMarker Configuration or
 * VelocityEngine, or fetched as raw text by key from EmailtempManager and evaluated in memory.
 * Most render methods print the stack trace and return null on failure. The Velocity-by-name
 * method has no catch, so its failures reach the caller.
 */
package com.bramemex.genpact.framework.tools.mail;

import com.bramemex.genpact.framework.service.wf.EmailtempManager;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.exception.MethodInvocationException;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mail.MailPreparationException;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.stereotype.Service;
import org.springframework.ui.freemarker.FreeMarkerTemplateUtils;
import org.springframework.ui.velocity.VelocityEngineUtils;

@Service
public class JavaMailService {

	@Autowired
	private JavaMailSenderImpl emailSender;

	@Autowired
	private SimpleMailMessage simpleMailMessage;

	@Autowired
	private Configuration emailTemplateConfig4fm;

	@Autowired
	private VelocityEngine emailTemplateConfig4vl;
	@Autowired
	private EmailtempManager emailtempManager;

	public MimeMessageHelper createMimeMessageHelper() throws MessagingException {
		MimeMessage mailMessage = emailSender.createMimeMessage();
		// Creating the message from emailSender ties it to that sender's session settings; the
		// helper then fills in the headers and body.
		try {// boolean, true for multipart and multiple parts.
			MimeMessageHelper messageHelper = new MimeMessageHelper(mailMessage, true, "utf-8");
			// Every message built here carries the same From address, taken from the shared
			// SimpleMailMessage bean.
			messageHelper.setFrom(simpleMailMessage.getFrom());
			return messageHelper;
		} catch (MessagingException e) {
			// The exception is rethrown unchanged, so callers still see a checked
			// MessagingException.
			throw e;
		}
	}

	/**
	 * Sends one HTML message. A message that cannot be built (a malformed address) fails as a
	 * MailPreparationException, one that cannot be sent as a MailSendException.
	 */
	public void sendSimplyMailMessage(String[] to, String[] cc, String[] bcc, String subject, String content) {
		try {
			MimeMessageHelper helper = createMimeMessageHelper();
			// Recipients are always set, while cc and bcc are skipped when null or of length zero.
			helper.setTo(to);
			if (!ArrayUtils.isEmpty(cc))
				helper.setCc(cc);
			if (!ArrayUtils.isEmpty(bcc))
				helper.setBcc(bcc);
			// A null, empty or whitespace-only subject leaves the subject header unset.
			if (!StringUtils.isBlank(subject))
				helper.setSubject(subject);
			// The second argument true marks the content as HTML rather than plain text.
			helper.setText(content, true);
			emailSender.send(helper.getMimeMessage());
		} catch (MessagingException e) {
			throw new MailPreparationException(e);
		}
	}

	public String renderTemplateToStringByFreeMarker(String templateName, Map<String, Object> variables) {
		Template t;
		try {
			// The name is resolved by the template loader configured on emailTemplateConfig4fm.
			t = emailTemplateConfig4fm.getTemplate(templateName);
			return FreeMarkerTemplateUtils.processTemplateIntoString(t, variables);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TemplateException e) {
			e.printStackTrace();
		}
		return null;
	}

	public String renderTemplateToStringByVelocity(String templateName, Map<String, Object> variables) {
		// Failures are not caught here, unlike the FreeMarker variant, so they propagate to the
		// caller.
		return VelocityEngineUtils.mergeTemplateIntoString(emailTemplateConfig4vl, templateName, variables);
	}

	/**
	 * 根据邮件模板的key，生成邮件查询变量后的内容
	 * 
	 * @param key
	 * @param variables
	 * @return
	 */
	public String renderStrTemplateToStringByVelocity(String key, Map<String, Object> variables) {
		try {
			// The template text is stored under the key, so a template can change without
			// redeploying files.
			String template = emailtempManager.getEmailTemplateByKey(key);
			StringWriter sw = new StringWriter();

			VelocityContext velocityContext;
			// The context wraps the caller's map, so each entry becomes a template variable; for
			// example, key "name" is referenced as $name.
			velocityContext = new VelocityContext(variables);

			// This evaluates through the static Velocity singleton, not emailTemplateConfig4vl.
			// The key is passed as the log tag, so parse errors name the template.
			Velocity.evaluate(velocityContext, sw, key, template);

			return sw.toString();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (ParseErrorException e) {
			e.printStackTrace();
		} catch (MethodInvocationException e) {
			e.printStackTrace();
		} catch (ResourceNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after one of the caught failures, so null means rendering failed.
		return null;
	}

	/**
	 * 根据邮件模板的key，生成邮件查询变量后的内容
	 * 
	 * @param key
	 * @param variables
	 * @return
	 */
	public String renderStrTemplateToStringByFreeMarker(String key, Map<String, Object> variables) {
		Template t;
		try {
			String template = emailtempManager.getEmailTemplateByKey(key);
			// A fresh Configuration is used, so settings on emailTemplateConfig4fm do not apply to
			// templates loaded by key.
			t = new Template("name", new StringReader(template), new Configuration());
			return FreeMarkerTemplateUtils.processTemplateIntoString(t, variables);
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TemplateException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Evaluates the inline template "demo $lish" with lish mapped to "haha" and prints "demo
	 * haha".
	 */
	public static void main(String[] args) {

		String template = "demo $lish";

		StringWriter sw = new StringWriter();

		Map<String, String> variables = new HashMap<String, String>();
		variables.put("lish", "haha");
		VelocityContext velocityContext;
		velocityContext = new VelocityContext(variables);
		try {
			Velocity.evaluate(velocityContext, sw, "demo", template);
			System.out.println(sw.toString());
		} catch (ParseErrorException e) {
			e.printStackTrace();
		} catch (MethodInvocationException e) {
			e.printStackTrace();
		} catch (ResourceNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
