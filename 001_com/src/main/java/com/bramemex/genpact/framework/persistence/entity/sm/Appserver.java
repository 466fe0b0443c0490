/*
 * Maps one row of t_sm_appserver, read and written through its getters (property access). Unlike
 * the pm entities, column names are given in upper case. ip and port are both kept as text, so any
 * format check has to happen before saving.
 */
package com.bramemex.genpact.framework.persistence.entity.sm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An application server whose uploaded access logs are analysed.
 */
@Entity
@Table(name = "t_sm_appserver")
public class Appserver implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer serverId;
	private String name;
	private String type;
	private String ip;
	private String port;
	private String remark;

	/**
	 * JPA needs this no-argument constructor to build instances when it loads rows.
	 */
	public Appserver() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "SERVER_ID", unique = true, nullable = false)
	public Integer getServerId() {
		// Null until inserted; assigned by the database (IDENTITY).
		return this.serverId;
	}

	public void setServerId(Integer serverId) {
		this.serverId = serverId;
	}

	@Column(name = "NAME")
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "TYPE")
	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Column(name = "IP")
	public String getIp() {
		return this.ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	/**
	 * Held as a string, so it must be parsed before it can be used as a number.
	 */
	@Column(name = "PORT")
	public String getPort() {
		return this.port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	@Column(name = "REMARK")
	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
