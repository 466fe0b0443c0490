/*
 * Maps one row of table t_sm_log to a JPA entity whose entire primary key is the embedded LogId,
 * so every logged column, message included, is part of the row's identity. Because @EmbeddedId
 * sits on the getter, JPA uses property access and reads and writes the key through getId and
 * setId.
 */
package com.bramemex.genpact.framework.persistence.entity.sm;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.commons.lang.builder.ToStringBuilder;

@Entity
@Table(name="t_sm_log")
public class Log implements Serializable
{
	private LogId id ;

	/**
	 * Each override sends one LogId property to a named column with a length cap: URI and MESSAGE
	 * allow 65535, the rest 20 to 200. Property class_ maps to column CLASS.
	 */
	@EmbeddedId
    @AttributeOverrides({
            @AttributeOverride(name="appName",column=@Column(name="APP_NAME",length=100)),
            @AttributeOverride(name="sessionId",column=@Column(name="SESSION_ID",length=100)),
            @AttributeOverride(name="ip",column=@Column(name="IP",length=100)),
            @AttributeOverride(name="port",column=@Column(name="PORT",length=20)),
            @AttributeOverride(name="timeStamp",column=@Column(name="TIME_STAMP",length=50)),
            @AttributeOverride(name="operation",column=@Column(name="OPERATION",length=100)),
            @AttributeOverride(name="class_",column=@Column(name="CLASS",length=200)),
            @AttributeOverride(name="method",column=@Column(name="METHOD",length=100)),
            @AttributeOverride(name="logLevel",column=@Column(name="LOG_LEVEL",length=20)),
            @AttributeOverride(name="uri",column=@Column(name="URI",length=65535)),
            @AttributeOverride(name="message",column=@Column(name="MESSAGE",length=65535))
	})
	public LogId getId()
	{
		return id;
	}

	public void setId(LogId id)
	{
		this.id = id;
	}

	@Override
	public String toString()
	{
		// Reflection prints every field, so the output changes whenever a field is added.
		return ToStringBuilder.reflectionToString(this);
	}
}
