/*
 * Maps one row of t_pm_module. The tree is held only in the parent_id number, with no JPA parent
 * link. So children are found by querying parent_id, and moving a node means changing that number.
 * Grants reach a module through Function rows, which own the module_id key; the functions list
 * here is only the inverse view of them.
 */
package com.bramemex.genpact.framework.persistence.entity.pm;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.OnDelete;
import org.hibernate.annotations.OnDeleteAction;

/**
 * A menu tree node; parentId is a plain column and 0 is the root. Leaves (isLeaf "1") are
 * the screens that can be granted.
 */
@Entity
@Table(name = "t_pm_module")
public class Module implements Serializable {

	private static final long serialVersionUID = 1L;

	// Fields
	private Integer moduleId;
	private Integer parentId;
	private String name;
	private String isLeaf;
	private String path;
	private String sysModule;
	private String privilegeModule;
	private String indexPage;
	private Integer orderNum;
	private String moduleStatus;
	private List<Function> functions;

	// Constructors

	/** default constructor */
	public Module() {
	}

	// Property accessors

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "module_id", unique = true, nullable = false)
	public Integer getModuleId() {
		// Null until inserted. The database assigns it (IDENTITY), and this id is what child
		// modules store as parentId.
		return this.moduleId;
	}

	public void setModuleId(Integer moduleId) {
		this.moduleId = moduleId;
	}

	@Column(name = "parent_id")
	public Integer getParentId() {
		// No JPA link checks this number against a module row, so any value is stored as given.
		return this.parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	/**
	 * A message key, translated when shown.
	 */
	@Column(name = "name")
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Dictionary module_type.
	 */
	@Column(name = "is_leaf")
	public String getIsLeaf() {
		return this.isLeaf;
	}

	public void setIsLeaf(String isLeaf) {
		this.isLeaf = isLeaf;
	}

	/**
	 * URL of the screen; empty for branches.
	 */
	@Column(name = "path")
	public String getPath() {
		return this.path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	@Column(name = "sys_module")
	public String getSysModule() {
		return this.sysModule;
	}

	public void setSysModule(String sysModule) {
		this.sysModule = sysModule;
	}

	@Column(name = "privilege_module")
	public String getPrivilegeModule() {
		return this.privilegeModule;
	}

	public void setPrivilegeModule(String privilegeModule) {
		this.privilegeModule = privilegeModule;
	}

	@Column(name = "index_page")
	public String getIndexPage() {
		return this.indexPage;
	}

	public void setIndexPage(String indexPage) {
		this.indexPage = indexPage;
	}

	@Column(name = "order_num")
	public Integer getOrderNum() {
		return this.orderNum;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}

	/**
	 * "1" active (dictionary module_status).
	 */
	@Column(name = "module_status")
	public String getModuleStatus() {
		return this.moduleStatus;
	}

	public void setModuleStatus(String moduleStatus) {
		this.moduleStatus = moduleStatus;
	}

	/**
	 * Lazy by the one-to-many default, so read it inside a transaction or with the session open.
	 * It is mapped by Function.module, so adding to or removing from this list writes nothing to
	 * the database. No cascade is set, so saving a module does not save new functions put in the
	 * list either.
	 */
	@OneToMany(mappedBy = "module")
	@OnDelete(action = OnDeleteAction.CASCADE)
	public List<Function> getFunctions() {
		return this.functions;
	}

	public void setFunctions(List<Function> functions) {
		this.functions = functions;
	}
}
