/*
 * Maps one row of t_pm_field, a page element that belongs to one module. The mapping annotations
 * sit on the getters, so Hibernate uses property access and reads and writes every column through
 * these accessors. An annotation put on a field instead would not be seen.
 */
package com.bramemex.genpact.framework.persistence.entity.pm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.OnDelete;
import org.hibernate.annotations.OnDeleteAction;

/**
 * A page element of a module whose use can be granted to roles.
 */
@Entity
@Table(name = "t_pm_field")
public class Field implements Serializable {

	/**
	 * Kept at 1L; changing it makes copies serialized before the change unreadable.
	 */
	private static final long serialVersionUID = 1L;

	// Fields
	private Integer fieldId;
	private String domId;
	private String name;
	private String fieldType;
	private String remark;
	private Module module;

	// Constructors

	/** default constructor */
	public Field() {
	}

	// Property accessors

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "field_id", unique = true, nullable = false)
	public Integer getFieldId() {
		// Null until the row is inserted. With IDENTITY the database assigns the id, so Hibernate
		// inserts the row as soon as the entity is saved.
		return this.fieldId;
	}

	public void setFieldId(Integer fieldId) {
		this.fieldId = fieldId;
	}

	@Column(name = "dom_id")
	public String getDomId() {
		return this.domId;
	}

	public void setDomId(String domId) {
		this.domId = domId;
	}

	@Column(name = "name")
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Dictionary field_type.
	 */
	@Column(name = "field_type")
	public String getFieldType() {
		return this.fieldType;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	@Column(name = "remark")
	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@ManyToOne
	@OnDelete(action = OnDeleteAction.CASCADE)
	@JoinColumn(name = "module_id")
	public Module getModule() {
		return this.module;
	}

	public void setModule(Module module) {
		this.module = module;
	}
}
