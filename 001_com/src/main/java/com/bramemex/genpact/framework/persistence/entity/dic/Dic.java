package com.bramemex.genpact.framework.persistence.entity.dic;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A dictionary entry; entries form a tree through parentId (root 0) and are found by code.
 * Sent to pages as it is, so it holds no associations.
 */
@Entity
@Table(name = "t_common_dic")
public class Dic implements Serializable {

	private static final long serialVersionUID = 1L;

	// Fields
	private Integer id;
	/**
	 * This is a plain column rather than an association, which keeps the entity free of links that
	 * would have to be loaded before it is sent.
	 */
	private Integer parentId;
	/**
	 * The mapping does not declare this unique, so a lookup by code relies on the table or the
	 * data to keep it single.
	 */
	private String code;
	private String value;
	private String status;

	// Constructors

	/** default constructor */
	public Dic() {
	}

	// Property accessors

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id", unique = true, nullable = false)
	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "parent_id")
	public Integer getParentId() {
		return this.parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	@Column(name = "code")
	public String getCode() {
		return this.code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Column(name = "value")
	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Only entries with status "1" are listed.
	 */
	@Column(name = "status")
	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
