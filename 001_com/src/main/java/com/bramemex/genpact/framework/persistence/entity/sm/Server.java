/*
 * Maps t_sm_server to a JPA entity with property access, keyed by a database-generated SERVER_ID.
 * Every other column is a plain string, port and version included, so no numeric check or
 * conversion happens here.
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
 * A JBoss server whose connection pools are watched; ip and port are those of its JNP naming service.
 */
@Entity
@Table(name = "t_sm_server")
public class Server implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer serverId;
	private String name;
	private String type;
	private String ip;
	private String port;
	private String version;
	private String remark;

	/**
	 * No-argument constructor the JPA provider needs to build rows on load.
	 */
	public Server() {
	}

	/**
	 * SERVER_ID stays null until the database assigns it on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "SERVER_ID", unique = true, nullable = false)
	public Integer getServerId() {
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
	 * PORT is text, so a blank or non-numeric value is stored as given; callers parse it
	 * themselves if they need a number.
	 */
	@Column(name = "PORT")
	public String getPort() {
		return this.port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	@Column(name = "VERSION")
	public String getVersion() {
		return this.version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Column(name = "REMARK")
	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
