/*
 * JPA entity for table t_wf_bizprocmap that pairs a business key and name with a process key under
 * an integer MID primary key. Mappings sit on the getters, so property access is used.
 */
package com.bramemex.genpact.framework.persistence.entity.wf;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 流程业务对照表
 *
 */

@Entity
@Table(name="t_wf_bizprocmap")
public class Bizprocmap implements Serializable
{
	private Integer mid;
	private String bizKey;
	private String bizName;
	private String procKey;

	/**
	 * No generation strategy is declared, so a unique MID must be set before the entity is saved.
	 */
	@Id
	@Column(name="MID",nullable=false,unique=true)
	public Integer getMid()
	{
		return mid;
	}

	public void setMid(Integer mid)
	{
		this.mid = mid;
	}

	/**
	 * BIZ_KEY, BIZ_NAME and PROC_KEY are all declared non-null, so each must be set before insert.
	 */
	@Column(name="BIZ_KEY",nullable=false,length = 100)
	public String getBizKey()
	{
		return bizKey;
	}

	public void setBizKey(String bizKey)
	{
		this.bizKey = bizKey;
	}

	@Column(name="BIZ_NAME",nullable=false,length = 200)
	public String getBizName()
	{
		return bizName;
	}

	public void setBizName(String bizName)
	{
		this.bizName = bizName;
	}

	@Column(name="PROC_KEY",nullable=false,length = 100)
	public String getProcKey()
	{
		return procKey;
	}

	public void setProcKey(String procKey)
	{
		this.procKey = procKey;
	}

	@Override
	public String toString()
	{
		return ToStringBuilder.reflectionToString(this);
	}
}
