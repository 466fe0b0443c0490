/*
 * Maps one row of t_pm_function, which ties a privilege to an operation and to the module or field
 * it applies to. This row owns every foreign key here. Privilege.functions and Module.functions
 * are mapped by this entity's privilege and module properties. So setting those properties, not
 * adding to those lists, is what writes privilege_id and module_id.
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
 * One granted operation of a privilege, on a module or (field grants) on a field.
 */
@Entity
@Table(name = "t_pm_function")
public class Function implements Serializable {

	private static final long serialVersionUID = 1L;

	// Fields
	private Integer functionId;
	private Module module;
	private Operation operation;
	private Privilege privilege;
	private Field field;

	// Constructors

	/** default constructor */
	public Function() {
	}

	// Property accessors

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "function_id", unique = true, nullable = false)
	public Integer getFunctionId() {
		// Null until inserted; the database assigns it (IDENTITY).
		return this.functionId;
	}

	public void setFunctionId(Integer functionId) {
		this.functionId = functionId;
	}

	/**
	 * Null for field grants. Like the other ends, loaded with the function (eager).
	 */
	@ManyToOne
	@OnDelete(action = OnDeleteAction.CASCADE)
	@JoinColumn(name = "module_id")
	public Module getModule() {
		return this.module;
	}

	public void setModule(Module module) {
		this.module = module;
	}

	/**
	 * No ON DELETE CASCADE is asked for on operation_id, so deleting an operation does not remove
	 * its functions through this mapping.
	 */
	@ManyToOne
	@JoinColumn(name = "operation_id")
	public Operation getOperation() {
		return this.operation;
	}

	public void setOperation(Operation operation) {
		this.operation = operation;
	}

	/**
	 * Deleting a privilege row removes its functions in the database through the cascade asked for
	 * here. On the other side, Privilege cascades every entity operation to its functions list.
	 */
	@ManyToOne
	@OnDelete(action = OnDeleteAction.CASCADE)
	@JoinColumn(name = "privilege_id")
	public Privilege getPrivilege() {
		return this.privilege;
	}

	public void setPrivilege(Privilege privilege) {
		this.privilege = privilege;
	}

	/**
	 * Set only for field grants.
	 */
	@ManyToOne
	@OnDelete(action = OnDeleteAction.CASCADE)
	@JoinColumn(name = "field_id")
	public Field getField() {
		return this.field;
	}

	public void setField(Field field) {
		this.field = field;
	}
}
