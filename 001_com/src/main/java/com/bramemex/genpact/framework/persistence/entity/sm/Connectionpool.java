/*
 * Maps one row of t_sm_connectionpool, a pool entry that belongs to one server. jndiName and
 * serviceName are the two values placed in the JMX object name, so both must be set for the pool
 * to be found on its server.
 */
package com.bramemex.genpact.framework.persistence.entity.sm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A connection pool on a server, found over JMX as jboss.jca:name=<jndiName>,service=<serviceName>.
 */
@Entity
@Table(name = "t_sm_connectionpool")
public class Connectionpool implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer connectionpoolId;
	private Server server;
	private String name;
	private String jndiName;
	private String serviceName;
	private String remark;

	/**
	 * Needed by JPA to create instances when rows are loaded.
	 */
	public Connectionpool() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "CONNECTIONPOOL_ID", unique = true, nullable = false)
	public Integer getConnectionpoolId() {
		// Null until inserted; assigned by the database (IDENTITY).
		return this.connectionpoolId;
	}

	public void setConnectionpoolId(Integer connectionpoolId) {
		this.connectionpoolId = connectionpoolId;
	}

	/**
	 * Loaded eagerly by the many-to-one default. No ON DELETE CASCADE is asked for on SERVER_ID,
	 * so deleting a server does not remove its pools through this mapping.
	 */
	@ManyToOne
	@JoinColumn(name = "SERVER_ID")
	public Server getServer() {
		return this.server;
	}

	public void setServer(Server server) {
		this.server = server;
	}

	@Column(name = "NAME")
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "JNDI_NAME")
	public String getJndiName() {
		return this.jndiName;
	}

	public void setJndiName(String jndiName) {
		this.jndiName = jndiName;
	}

	@Column(name = "SERVICE_NAME")
	public String getServiceName() {
		return this.serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	@Column(name = "REMARK")
	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
