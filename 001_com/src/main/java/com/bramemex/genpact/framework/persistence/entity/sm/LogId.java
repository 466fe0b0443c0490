/*
 * Embeddable composite key of plain strings, compared by value. Equality and hash code come from
 * reflection over every instance field, so two keys match only when all eleven strings are equal,
 * nulls included; a row that differs in any column, even the message text, has a different
 * identity.
 */
package com.bramemex.genpact.framework.persistence.entity.sm;

import java.io.Serializable;

import javax.persistence.Embeddable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * The key of a t_sm_log row: all its columns (named in Log's attribute overrides).
 */
@Embeddable
public class LogId implements Serializable {

	private static final long serialVersionUID = 1L;

	private String appName;
	private String sessionId;
	private String ip;
	private String port;
	/**
	 * timeStamp is kept as text, not as a Date, so keys compare it by exact characters.
	 */
	private String timeStamp;
	private String operation;
	private String class_;
	private String method;
	private String logLevel;
	private String uri;
	private String message;

	public String getAppName() {
		return this.appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getSessionId() {
		return this.sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getIp() {
		return this.ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getPort() {
		return this.port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getTimeStamp() {
		return this.timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getOperation() {
		return this.operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getClass_() {
		return this.class_;
	}

	public void setClass_(String class_) {
		this.class_ = class_;
	}

	public String getMethod() {
		return this.method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getLogLevel() {
		return this.logLevel;
	}

	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}

	public String getUri() {
		return this.uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getMessage() {
		return this.message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * reflectionEquals compares all non-static, non-transient fields, so serialVersionUID is
	 * skipped; it returns false for null or for an object whose class is not compatible with this
	 * one.
	 */
	@Override
	public boolean equals(Object other) {
		return EqualsBuilder.reflectionEquals(this, other);
	}

	/**
	 * Built from the same fields as equals, so equal keys hash alike, which a composite key needs
	 * for JPA identity lookups.
	 */
	@Override
	public int hashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}
}
