/*
 * Maps only the NAME_ column of ACT_GE_PROPERTY, used as the string key under the property name
 * id.
 */
package com.bramemex.genpact.framework.persistence.entity.wf;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A property of the workflow engine, by name.
 */
@Entity
@Table(name = "ACT_GE_PROPERTY")
public class Property implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	/**
	 * The primary key is the NAME_ column; there is no ID_ column in this mapping, and the value
	 * is set by the caller rather than generated.
	 */
	@Id
	@Column(name = "NAME_", unique = true, nullable = false)
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
