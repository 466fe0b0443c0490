/*
 * JPA entity for t_rp_definition, a report definition with a name, a business key, a template name
 * and a remark. It also holds the Parameter and Authorization rows that point to it. Both lists
 * are the inverse side of a ManyToOne on the child entity, so the child's definition, not these
 * lists, decides what is written to RP_DEF_ID. The mappings are on the getters, so property access
 * is used.
 */
package com.bramemex.genpact.rp.persistence.entity;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * A report definition with its parameters and the roles that may run it.
 */
@Entity
@Table(name = "t_rp_definition")
public class Definition implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer rpDefId;
	private String name;
	private String businessKey;
	private String templateName;
	private String remark;
	private List<Parameter> parameters;
	private List<Authorization> authorizations;

	public Definition() {
	}

	/**
	 * The database assigns the id on insert, so a new definition has a null id until it is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "RP_DEF_ID", unique = true, nullable = false)
	public Integer getRpDefId() {
		return this.rpDefId;
	}

	public void setRpDefId(Integer rpDefId) {
		this.rpDefId = rpDefId;
	}

	@Column(name = "NAME")
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "BUSINESS_KEY")
	public String getBusinessKey() {
		return this.businessKey;
	}

	public void setBusinessKey(String businessKey) {
		this.businessKey = businessKey;
	}

	@Column(name = "TEMPLATE_NAME")
	public String getTemplateName() {
		return this.templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	@Column(name = "REMARK")
	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Because of mappedBy, adding a Parameter to this list alone stores no link. The parameter's
	 * own definition must be set as well. As a OneToMany, the list is fetched lazily by JPA
	 * default.
	 */
	@OneToMany(mappedBy = "definition")
	public List<Parameter> getParameters() {
		return this.parameters;
	}

	public void setParameters(List<Parameter> parameters) {
		this.parameters = parameters;
	}

	/**
	 * Works the same way as parameters: Authorization.getDefinition owns the link and sets
	 * RP_DEF_ID.
	 */
	@OneToMany(mappedBy = "definition")
	public List<Authorization> getAuthorizations() {
		return this.authorizations;
	}

	public void setAuthorizations(List<Authorization> authorizations) {
		this.authorizations = authorizations;
	}
}
