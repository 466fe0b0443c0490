/*
 * Maps table t_sm_datasource to a JPA entity through property access: the mapping annotations sit
 * on the getters, so the provider reads and writes each column through the getter and setter pair
 * rather than the fields. Each row describes a database connection by URL, driver class name and
 * credentials, keyed by a database-generated integer.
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
 * A remote log database holding t_sm_log; type is the db_type dictionary code (0 Oracle, 1 MySQL, 2 SQL Server).
 */
@Entity
@Table(name = "t_sm_datasource")
public class Datasource implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer dsId;
	private String name;
	private String type;
	private String url;
	private String driverClass;
	private String userName;
	private String password;
	private String remark;

	/**
	 * Public no-argument constructor lets the JPA provider instantiate rows when it loads them.
	 */
	public Datasource() {
	}

	/**
	 * DS_ID is filled by the database's identity column on insert, so dsId stays null on a new
	 * instance until it is persisted and flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "DS_ID", unique = true, nullable = false)
	public Integer getDsId() {
		return this.dsId;
	}

	public void setDsId(Integer dsId) {
		this.dsId = dsId;
	}

	@Column(name = "NAME")
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * TYPE is a plain string; nothing in this class checks it against a fixed set of codes.
	 */
	@Column(name = "TYPE")
	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Column(name = "URL")
	public String getUrl() {
		return this.url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Column(name = "DRIVER_CLASS")
	public String getDriverClass() {
		return this.driverClass;
	}

	public void setDriverClass(String driverClass) {
		this.driverClass = driverClass;
	}

	@Column(name = "USER_NAME")
	public String getUserName() {
		return this.userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Column(name = "PASSWORD")
	public String getPassword() {
		return this.password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Column(name = "REMARK")
	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
