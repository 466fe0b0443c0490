/*
 * Maps only the ID_ string key of ACT_RU_JOB; no other column is read or written through this
 * entity.
 */
package com.bramemex.genpact.framework.persistence.entity.wf;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A job of the workflow engine.
 */
@Entity
@Table(name = "ACT_RU_JOB")
public class Job implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	/**
	 * The id comes from the row's writer; this mapping declares no generator for it.
	 */
	@Id
	@Column(name = "ID_", unique = true, nullable = false)
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
