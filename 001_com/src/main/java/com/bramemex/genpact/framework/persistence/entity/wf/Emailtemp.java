/*
 * Maps t_wf_emailtemp to a JPA entity with property access, keyed by a database-generated TID.
 * Besides the key and name strings it holds a large text body as a JDBC Clob and audit columns for
 * who created and last updated the row and when; nothing here fills those audit values.
 */
package com.bramemex.genpact.framework.persistence.entity.wf;

import java.io.Serializable;
import java.sql.Clob;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * An e-mail template, found by its key.
 */
@Entity
@Table(name = "t_wf_emailtemp")
public class Emailtemp implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer tid;
	private String tempKey;
	private String tempName;
	private Clob content;
	private String process;
	private String remark;
	private Date createTime;
	private String createUser;
	private Date updateTime;
	private String updateUser;

	/**
	 * TID is null on a new template until the insert assigns it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "TID", unique = true, nullable = false)
	public Integer getTid() {
		return tid;
	}

	public void setTid(Integer tid) {
		this.tid = tid;
	}

	/**
	 * TEMP_KEY carries no unique constraint in this mapping, so two rows can share a key.
	 */
	@Column(name = "TEMP_KEY")
	public String getTempKey() {
		return tempKey;
	}

	public void setTempKey(String tempKey) {
		this.tempKey = tempKey;
	}

	@Column(name = "TEMP_NAME")
	public String getTempName() {
		return tempName;
	}

	public void setTempName(String tempName) {
		this.tempName = tempName;
	}

	/**
	 * CONTENT is mapped as a Lob of type java.sql.Clob, so callers read and write the text through
	 * the Clob interface rather than as a String.
	 */
	@Lob
	@Column(name = "CONTENT")
	public Clob getContent() {
		return content;
	}

	public void setContent(Clob content) {
		this.content = content;
	}

	@Column(name = "PROCESS")
	public String getProcess() {
		return process;
	}

	public void setProcess(String process) {
		this.process = process;
	}

	@Column(name = "REMARK")
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * CREATE_TIME and UPDATE_TIME keep date and time; the entity sets neither, so callers must
	 * fill them.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "CREATE_TIME")
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	@Column(name = "CREATE_USER")
	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "UPDATE_TIME")
	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	@Column(name = "UPDATE_USER")
	public String getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}
}
