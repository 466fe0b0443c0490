/*
 * JPA entity for t_rp_parameter, one parameter of a report definition with a name, an expression,
 * a type and a remark. It is linked to the definition by the RP_DEF_ID column. This entity owns
 * the link that Definition.parameters maps by, so setting definition here is what writes the
 * foreign key when the parameter is saved.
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
 * A parameter of a report definition.
 */
@Entity
@Table(name = "t_rp_parameter")
public class Parameter implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer rpParamId;
	private Definition definition;
	private String name;
	private String expression;
	private String type;
	private String remark;

	public Parameter() {
	}

	/**
	 * The database generates the id on insert, so it stays null until the parameter is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "RP_PARAM_ID", unique = true, nullable = false)
	public Integer getRpParamId() {
		return this.rpParamId;
	}

	public void setRpParamId(Integer rpParamId) {
		this.rpParamId = rpParamId;
	}

	// left out of JSON: the definition lists its parameters
	@JsonIgnore
	@ManyToOne
	@JoinColumn(name = "RP_DEF_ID")
	public Definition getDefinition() {
		return this.definition;
	}

	public void setDefinition(Definition definition) {
		this.definition = definition;
	}

	@Column(name = "NAME")
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "EXPRESSION")
	public String getExpression() {
		return this.expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	/**
	 * Stored as free text; nothing in the entity checks it against a list of allowed type names.
	 */
	@Column(name = "TYPE")
	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Column(name = "REMARK")
	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
