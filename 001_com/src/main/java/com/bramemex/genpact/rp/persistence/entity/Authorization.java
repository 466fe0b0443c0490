/*
 * JPA entity for t_rp_authorization, where one row links a role name to one report definition
 * through the RP_DEF_ID column. It is the owning side of Definition.authorizations. The mappings
 * sit on the getters, so JPA reads and writes the entity through these accessors.
 */
package com.bramemex.genpact.rp.persistence.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * Grants the role (its name) access to a report definition.
 */
@Entity
@Table(name = "t_rp_authorization")
public class Authorization implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer rpAutId;
	private String role;
	private Definition definition;

	public Authorization() {
	}

	/**
	 * IDENTITY lets the database assign the key on insert, so the id is null until the row is
	 * saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "RP_AUT_ID", unique = true, nullable = false)
	public Integer getRpAutId() {
		return this.rpAutId;
	}

	public void setRpAutId(Integer rpAutId) {
		this.rpAutId = rpAutId;
	}

	@Column(name = "ROLE")
	public String getRole() {
		return this.role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	// left out of JSON: the definition lists its authorizations
	@JsonIgnore
	@ManyToOne
	@JoinColumn(name = "RP_DEF_ID")
	public Definition getDefinition() {
		return this.definition;
	}

	public void setDefinition(Definition definition) {
		this.definition = definition;
	}
}
