/*
 * Struts2 action under /common/seq that serves the query and edit pages plus JSON and plain-text
 * endpoints for sequences. prepareModel builds the model before parameters are bound: it loads the
 * Seq for seqId, or creates an empty one when no id is given. save then persists whatever getModel
 * returns. search, save, delete and isExistingSeq write the response themselves and return null,
 * so Struts renders no JSP for them.
 */
package com.bramemex.genpact.common.seq.web;

import com.bramemex.genpact.common.seq.persistence.entity.Seq;
import com.bramemex.genpact.common.seq.service.SeqManager;
import com.bramemex.genpact.framework.service.exception.ServiceException;
import com.bramemex.genpact.framework.web.SimpleActionSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts2.convention.annotation.Namespace;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.PropertyFilter;
import org.springside.modules.orm.hibernate.HibernateUtils;
import org.springside.modules.web.struts2.Struts2Utils;

@Namespace("/common/seq")
@Results({
	@Result(name="forQuery",location="/WEB-INF/content/common/seq/SeqQuery.jsp"),
	@Result(name="forInsert",location="/WEB-INF/content/common/seq/SeqEdit.jsp"),
	@Result(name="forUpdate",location="/WEB-INF/content/common/seq/SeqEdit.jsp")
})
public class SeqAction extends SimpleActionSupport<Seq> {

	private static final Logger logger = Logger.getLogger(SeqAction.class);

	private static final long serialVersionUID = 1L;

	// Request parameter that drives both prepareModel, deciding whether to load or create, and
	// delete, choosing the row to remove.
	private Long seqId;
	
	@Autowired
	private SeqManager seqManager;
	
	private Seq seq;
	
	/**
	 * 分页查询序列，以JSON返回
	 */
	public String search() {
		HttpServletRequest request = getRequest();
		Map<String, Object> json = new HashMap<String, Object>();
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		initPage(request , page);
		// Filters come from the request parameters, so clients control the query through parameter
		// names.
		List<PropertyFilter> filters = HibernateUtils.buildPropertyFilters(request);
		// Fills the page in place; the returned value is ignored and results are read back from
		// page.
		seqManager.search(page, filters);
		List<Seq> ss = page.getResult();
		for (Seq f : ss) {
			Map<String,Object> row = new HashMap<String, Object>();
			// The keys come from SeqConstant and match the entity property names, so each JSON row
			// mirrors a Seq.
			row.put(SeqConstant._DATA_MODEL_FIELD_NAME_ID,f.getSeqId());
			row.put(SeqConstant._DATA_MODEL_FIELD_NAME_NAME, f.getSeqName());
			row.put(SeqConstant._DATA_MODEL_FIELD_NAME_MIN,f.getSeqMin());
			row.put(SeqConstant._DATA_MODEL_FIELD_NAME_LENGTH, f.getSeqLength());
			row.put(SeqConstant._DATA_MODEL_FIELD_NAME_NEXT, f.getNext());
			row.put(SeqConstant._DATA_MODEL_FIELD_NAME_RULES, f.getRules());
			rows.add(row);
		}
		json.put("rows", rows);
		// The total is the count across all pages, not rows.size(). For example, 25 matches with
		// page size 10 gives 10 rows and a total of 25.
		json.put("total", page.getTotalCount());
		Struts2Utils.renderJson(json);
		return null;
	}
	
	/**
	 * 保存序列
	 */
	public String save() {
		Map<String,Object> result = new HashMap<String,Object>();
		try {
			// The model is the entity prepareModel loaded or created, with request values bound
			// onto it. When seqId was given the existing row is changed; otherwise a new one is
			// added.
			seqManager.saveSeq(getModel());
			result.put("success", true);
			result.put("message", getText("message.common.save.success"));
		} catch (Exception e) {
			logger.error(e.getMessage());
			result.put("success", false);
			result.put("message", getText("message.common.save.failure"));
		}
		Struts2Utils.renderJson(result);
		return null;
	}
	
	/**
	 * 删除序列
	 */
	public String delete() {
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			//判断顺序是否是默认序列
			if (seqManager.isDefaultSeq(seqId)) {
				result.put("success", false);
				result.put("message", "The default sequence can't be deleted!");
			} else {
				seqManager.deleteSeq(seqId);
				result.put("success", true);
				result.put("message", getText("message.sm.server.delete.success"));
			}
		} catch (ServiceException se) {
			logger.error(se.getMessage());
			result.put("success", false);
			result.put("message", getText("message.sm.server.delete.failure"));
		}
		Struts2Utils.renderJson(result);
		return null;
	}
	
	public String isExistingSeq() {
		// 检测所要插入的序列是否已存在
		String name = getRequest().getParameter("name");
		String oldName = getRequest().getParameter("oldName");
		// Writes the text "true" when the name is not taken, and "false" otherwise.
		if (seqManager.isUniqueSeq(name, oldName)) { // 不存在
			Struts2Utils.renderText("true");
		} else {
			Struts2Utils.renderText("false");
		}
		return null;
	}
	
	// Returns the result names mapped in @Results; forInsert and forUpdate both open SeqEdit.jsp.
	public String forQuery() {
		return "forQuery";
	}

	public String forUpdate() {
		return "forUpdate";
	}

	public String forInsert() {
		return "forInsert";
	}

	@Override
	protected void prepareModel() throws Exception {
		// A non-null seqId means an existing sequence is being edited or deleted; null means a new
		// one is being inserted.
		if (seqId != null) {
			seq = seqManager.getSeq(seqId);
		} else {
			seq = new Seq();
		}
	}

	@Override
	public Seq getModel() {
		return seq;
	}

	public Long getSeqId() {
		return seqId;
	}

	public void setSeqId(Long id) {
		seqId = id;
	}
}
