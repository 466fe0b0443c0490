/*
 * Maps one row of t_pm_organization; users belong to it through Userorg rows. Like Module, the
 * tree lives only in the parent_id number, with no JPA parent link, so children are found by
 * querying parent_id. isLeaf is a stored column set by whoever saves the row, not derived from the
 * children.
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
 * An organization tree node; parentId is a plain column and 0 is the root.
 */
@Entity
@Table(name = "t_pm_organization")
public class Organization implements Serializable {

	private static final long serialVersionUID = 1L;

	// Fields
	private Integer orgId;
	private Integer parentId;
	private String name;
	private String orgCode;
	private String orgType;
	private String remark;
	private String isLeaf;
	private String orgStatus;

	// Constructors

	/** default constructor */
	public Organization() {
	}

	// Property accessors

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "org_id", unique = true, nullable = false)
	public Integer getOrgId() {
		// Null until inserted. The database assigns it (IDENTITY), and child organizations store
		// it as parentId.
		return this.orgId;
	}

	public void setOrgId(Integer orgId) {
		this.orgId = orgId;
	}

	/**
	 * No JPA link ties this number to an organization row, so any value is stored as given.
	 */
	@Column(name = "parent_id")
	public Integer getParentId() {
		return this.parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	@Column(name = "name")
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "org_code")
	public String getOrgCode() {
		return this.orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	@Column(name = "org_type")
	public String getOrgType() {
		return this.orgType;
	}

	public void setOrgType(String orgType) {
		this.orgType = orgType;
	}

	@Column(name = "remark")
	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Dictionary yes_or_no.
	 */
	@Column(name = "is_leaf")
	public String getIsLeaf() {
		return this.isLeaf;
	}

	public void setIsLeaf(String isLeaf) {
		this.isLeaf = isLeaf;
	}

	/**
	 * Dictionary org_status.
	 */
	@Column(name = "org_status")
	public String getOrgStatus() {
		return this.orgStatus;
	}

	public void setOrgStatus(String orgStatus) {
		this.orgStatus = orgStatus;
	}
}
