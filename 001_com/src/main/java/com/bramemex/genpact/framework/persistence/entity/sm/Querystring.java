/*
 * Maps t_sm_querystring to a JPA entity with property access; each row is one name and value pair
 * keyed by a database-generated QUERY_ID. It holds the LOG_ID foreign key and is the owning side
 * of the link whose inverse list sits on Locallog.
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
 * One parameter of the query string of an access.
 */
@Entity
@Table(name = "t_sm_querystring")
public class Querystring implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer queryId;
	private Locallog locallog;
	private String param;
	private String value;

	public Querystring() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "QUERY_ID", unique = true, nullable = false)
	public Integer getQueryId() {
		return this.queryId;
	}

	public void setQueryId(Integer queryId) {
		this.queryId = queryId;
	}

	/**
	 * The LOG_ID column on this getter is what persistence writes, so setting locallog is what
	 * ties the pair to its access; adding it to the parent's list alone does not.
	 */
	@ManyToOne
	@JoinColumn(name = "LOG_ID")
	public Locallog getLocallog() {
		return this.locallog;
	}

	public void setLocallog(Locallog locallog) {
		this.locallog = locallog;
	}

	@Column(name = "PARAM")
	public String getParam() {
		return this.param;
	}

	public void setParam(String param) {
		this.param = param;
	}

	@Column(name = "VALUE", length = 4000)
	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
