/*
 * Maps one row of t_pm_operation, read and written through its getters (property access). Function
 * rows point at an operation through operation_id.
 */
package com.bramemex.genpact.framework.persistence.entity.pm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An operation a function grants; only operation 1 (access) is used.
 */
@Entity
@Table(name = "t_pm_operation")
public class Operation implements Serializable {

	private static final long serialVersionUID = 1L;

	// Fields
	private Integer operationId;
	private String name;
	private String remark;

	// Constructors

	/** default constructor */
	public Operation() {
	}

	// Property accessors

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "operation_id", unique = true, nullable = false)
	public Integer getOperationId() {
		// Null until inserted; the database assigns it (IDENTITY).
		return this.operationId;
	}

	public void setOperationId(Integer operationId) {
		this.operationId = operationId;
	}

	@Column(name = "name")
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "remark")
	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
