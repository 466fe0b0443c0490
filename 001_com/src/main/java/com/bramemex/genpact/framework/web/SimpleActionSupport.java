/*
 * Abstract Struts2 base action. prepare hands off to the subclass's prepareModel, which Struts
 * calls before the action method. Subclasses get helpers for the current request, response and
 * session through ServletActionContext, and dictionary lookups through DicService. JSON rendering
 * uses one static Jackson ObjectMapper shared by every action instance. The logged-in user is read
 * from the Spring Security context. initPage fills a springside Page from easyui datagrid
 * parameters, and checkOrderBy screens the sort column.
 */
package com.bramemex.genpact.framework.web;

import com.bramemex.genpact.framework.persistence.entity.dic.Dic;
import com.bramemex.genpact.framework.service.dic.DicService;
import com.bramemex.genpact.framework.service.login.LogonUser;
import com.opensymphony.xwork2.ActionSupport;
import com.opensymphony.xwork2.ModelDriven;
import com.opensymphony.xwork2.Preparable;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts2.ServletActionContext;
import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springside.modules.orm.Page;

/**
 * Controller基类. 
 */
public abstract class SimpleActionSupport<T> extends ActionSupport implements ModelDriven<T>, Preparable {

	private static final long serialVersionUID = 1L;

	/**
	 * Static and shared by all subclasses and requests, so its configuration affects every
	 * action's JSON output.
	 */
	private static ObjectMapper mapper = new ObjectMapper();

	@Autowired
	protected DicService dicManager;

	/**
	 * initPage can overwrite its order, page number and size from request parameters.
	 */
	protected Page<T> page = new Page<T>(5);

	protected Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * 实现Preparable 函数
	 * 
	 * @throws Exception
	 */
	public void prepare() throws Exception {
		prepareModel();
	}

	/**
	 * 实现Preparable 函数
	 * 
	 * @throws Exception
	 */
	protected abstract void prepareModel() throws Exception;

	/**
	 * 获取ServletActionContext中的request对象.
	 * 
	 * @return HttpServletRequest
	 */
	protected HttpServletRequest getRequest() {
		return ServletActionContext.getRequest();
	}

	/**
	 * 获取ServletActionContext中的response对象.
	 * 
	 * @return HttpServletResponse
	 */
	protected HttpServletResponse getResponse() {
		return ServletActionContext.getResponse();
	}

	/**
	 * 获取session对象
	 * 
	 * @return HttpSession
	 */
	protected HttpSession getSession() {
		// getSession() creates a session if the request has none yet.
		return getRequest().getSession();
	}

	/**
	 * 根据字典code获取字典value
	 * 
	 * @param parentCode
	 * @param childCode
	 * @return 字典value
	 */
	protected String getDicValueByCode(String parentCode, String childCode) {
		Dic dic = dicManager.findUniqueDicByCode(parentCode, childCode);
		// A null result from findUniqueDicByCode fails here with a NullPointerException.
		return dic.getValue();
	}

	/**
	 * 获取字典的一个code下的子字典集合, 以json字符串返回
	 * 
	 * @param parent
	 * @param type
	 * @throws Exception
	 */
	protected String getDicItemsByType(int parent, String type) throws Exception {
		Dic parentDic = dicManager.findUniqueDicByCode(parent, type);
		// The children are looked up by the parent entry's id, so the (parent, type) pair must
		// identify one entry.
		List<Dic> dics = dicManager.findBy(parentDic.getId());
		return mapper.writeValueAsString(dics);
	}

	/**
	 * 将Object实例转化为json字符串
	 * 
	 * @param pojo
	 * @return String
	 * @throws Exception
	 */
	protected String renderJSONString(Object pojo) throws Exception {
		return mapper.writeValueAsString(pojo);
	}

	/**
	 * 获取当前登录用户信息
	 * 
	 * @return
	 */
	protected LogonUser getLogonUserDetail() {
		// 从security上下文中取出登陆用户信息。
		return (LogonUser) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
	}

	/**
	 * 根据easyui datagrid 的参数，生成分页对象
	 * 
	 * @param request
	 * @param page
	 * @return void
	 */
	protected void initPage(HttpServletRequest request, Page<T> page) {
		// The values come from the current action request via getRequest(). Missing or non-numeric
		// "page" or "rows" values throw NumberFormatException from Integer.valueOf.
		page.setOrderBy(checkOrderBy(getRequest().getParameter("sort"))); // 排序列名
		page.setOrder(getRequest().getParameter("order")); // 升序or降序
		page.setPageNo(Integer.valueOf(getRequest().getParameter("page"))); // 查询第几页
		page.setPageSize(Integer.valueOf(getRequest().getParameter("rows"))); // 分页的大小
	}

	/**
	 * 排序列名只允许属性名(可用'.'连接, 多个以','分隔)
	 * 
	 * @param orderBy
	 * @return orderBy
	 */
	private static String checkOrderBy(String orderBy) {
		// A null or blank value is returned unchanged.
		if (orderBy == null || orderBy.trim().length() == 0) {
			return orderBy;
		}
		// Allows comma-separated property paths only. For example, " name , dept.code " passes,
		// while "name desc" or "name;drop" throws, since only commas and surrounding spaces may
		// separate names.
		if (!orderBy.matches("\\s*[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*\\s*(,\\s*[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*\\s*)*")) {
			throw new IllegalArgumentException("排序列名" + orderBy + "不是合法的属性名");
		}
		return orderBy;
	}

	/**
	 * 根据http请求获取服务器的地址。比如：http://localhost:8080/ECS_TEN_1
	 * 
	 * @return
	 */
	public String getApplicationFullPath() {
		return getRequest().getScheme() // 当前链接使用的协议
				+ "://" + getRequest().getServerName() // 服务器地址
				+ ":" + getRequest().getServerPort() // 端口号
				+ getRequest().getContextPath(); // 应用名称
	}

	/* (non-Javadoc)
	 * @see com.opensymphony.xwork2.ModelDriven#getModel()
	 */
	public T getModel() {
		return null;
	}

}
