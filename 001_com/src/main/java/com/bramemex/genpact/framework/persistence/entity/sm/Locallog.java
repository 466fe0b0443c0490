/*
 * Maps t_sm_locallog to a JPA entity with property access, keyed by a database-generated LOG_ID.
 * Each row links to one Appserver through SERVER_ID and has a list of Querystring rows; the
 * Querystring side holds the LOG_ID foreign key, so this list is only the inverse view of that
 * column.
 */
package com.bramemex.genpact.framework.persistence.entity.sm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * One access read from an uploaded log file, with the parameters of its query string.
 */
@Entity
@Table(name = "t_sm_locallog")
public class Locallog implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer logId;
	private Appserver appserver;
	private String ip;
	private String port;
	private String appName;
	private String url;
	private String queryString;
	private Date timeStamp;
	/**
	 * Starts as an empty list so callers can add parameters to a fresh instance without a null
	 * check.
	 */
	private List<Querystring> querystrings = new ArrayList<Querystring>();

	public Locallog() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "LOG_ID", unique = true, nullable = false)
	public Integer getLogId() {
		return this.logId;
	}

	public void setLogId(Integer logId) {
		this.logId = logId;
	}

	/**
	 * SERVER_ID is the foreign key; with no fetch setting a many-to-one loads eagerly, so the
	 * Appserver row comes back with each access.
	 */
	@ManyToOne
	@JoinColumn(name = "SERVER_ID")
	public Appserver getAppserver() {
		return this.appserver;
	}

	public void setAppserver(Appserver appserver) {
		this.appserver = appserver;
	}

	@Column(name = "IP")
	public String getIp() {
		return this.ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	@Column(name = "PORT", length = 20)
	public String getPort() {
		return this.port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	@Column(name = "APP_NAME")
	public String getAppName() {
		return this.appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	/**
	 * The length of 4000 only shapes generated DDL; the entity itself does not cut URL or
	 * QUERY_STRING values to that size.
	 */
	@Column(name = "URL", length = 4000)
	public String getUrl() {
		return this.url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Column(name = "QUERY_STRING", length = 4000)
	public String getQueryString() {
		return this.queryString;
	}

	public void setQueryString(String queryString) {
		this.queryString = queryString;
	}

	/**
	 * Stored as a full date and time, not as a date only.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "TIME_STAMP")
	public Date getTimeStamp() {
		return this.timeStamp;
	}

	public void setTimeStamp(Date timeStamp) {
		this.timeStamp = timeStamp;
	}

	// saving or deleting an access saves or deletes its parameters
	@OneToMany(mappedBy = "locallog", cascade = CascadeType.ALL)
	public List<Querystring> getQuerystrings() {
		return this.querystrings;
	}

	/**
	 * Replacing the list does not set locallog on its elements; each Querystring must point back
	 * to this access itself, because only its LOG_ID column is written.
	 */
	public void setQuerystrings(List<Querystring> querystrings) {
		this.querystrings = querystrings;
	}
}
