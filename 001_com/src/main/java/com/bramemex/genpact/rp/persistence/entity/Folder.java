/*
 * JPA entity for t_rp_folder, a named folder with a path and a remark. It has no relation mapped
 * to the other report entities. The mappings are placed on the getters, so JPA uses property
 * access for every column.
 */
package com.bramemex.genpact.rp.persistence.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A folder that report templates are kept in.
 */
@Entity
@Table(name = "t_rp_folder")
public class Folder implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer rpFolderId;
	private String name;
	private String path;
	private String remark;

	public Folder() {
	}

	/**
	 * IDENTITY means the key comes from the database on insert and is null before the folder is
	 * saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "RP_FOLDER_ID", unique = true, nullable = false)
	public Integer getRpFolderId() {
		return this.rpFolderId;
	}

	public void setRpFolderId(Integer rpFolderId) {
		this.rpFolderId = rpFolderId;
	}

	@Column(name = "NAME")
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "PATH")
	public String getPath() {
		return this.path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	@Column(name = "REMARK")
	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
