/*
 * Backs the field-management grid for one module, chosen by the moduleId request parameter.
 * forQuery opens the page with the field-type dictionary items. getAllFieldsByModule returns the
 * module's fields as grid rows. saveFieldsOfModule applies the grid's inserted, updated and
 * deleted changes through FieldService. Both data methods write JSON straight to the response and
 * return null, so Struts renders no view.
 */
package com.bramemex.genpact.framework.web.pm;

import com.bramemex.genpact.framework.common.constants.CommonConstant;
import com.bramemex.genpact.framework.persistence.entity.pm.Field;
import com.bramemex.genpact.framework.persistence.entity.pm.Module;
import com.bramemex.genpact.framework.service.pm.FieldService;
import com.bramemex.genpact.framework.service.pm.ModuleService;
import com.bramemex.genpact.framework.web.SimpleActionSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Namespace;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.web.struts2.Struts2Utils;

/**
 * 字段管理界面对应的Action
 * 
 */
@Namespace("/pm/field")
@Results({ @Result(name = "success", location = "/WEB-INF/content/field/fieldQuery.jsp") })
public class FieldAction extends SimpleActionSupport<Field> {
	
	private static ObjectMapper mapper = new ObjectMapper();
	// Bound from the request and read by both data methods: it selects the module to list and the
	// module that new fields are saved under.
	private Integer moduleId;
	private Integer fieldId;
	
	@Autowired
	private FieldService fieldService;
	@Autowired
	private ModuleService moduleService;
	
	private Module module;

	private static final long serialVersionUID = 1L;
	
	// Without moduleId the reply is an empty JSON object with no rows or total. Otherwise it is
	// {rows, total}, where total is the count of fields returned.
	public String getAllFieldsByModule() {
		Map<String,Object> json = new HashMap<String,Object>();
		List<Map<String,Object>> rows = new ArrayList<Map<String,Object>>();
		if(moduleId!=null) {
			Module module = moduleService.getModule(moduleId);
			List<Field> fields = fieldService.getAllFieldsByModule(module);
			for(Field field:fields) {
				Map<String,Object> row = new HashMap<String,Object>();
				row.put("fieldId",field.getFieldId());
				// Text columns go through trimToEmpty, so a null becomes "" in the JSON. fieldId
				// and fieldType are passed through as they are.
				row.put("domId",StringUtils.trimToEmpty(field.getDomId()));
				row.put("name",StringUtils.trimToEmpty(field.getName()));
				row.put("fieldType",field.getFieldType());
				row.put("remark",StringUtils.trimToEmpty(field.getRemark()));
				// Every row gets an empty action column.
				row.put("action", "");
				rows.add(row);	
			}
			json.put("rows", rows);
			json.put("total", fields.size());
		}
		
		Struts2Utils.renderJson(json, new String[0]);
		return null;
	}	
	
	// Reads one JSON object from _request_json_fields holding the arrays inserted, updated and
	// deleted. For example,
	// {"inserted":[],"updated":[{"fieldId":3,...}],"deleted":[{"fieldId":5}]} skips the insert,
	// updates field 3, then deletes field 5. A missing parameter, array or key makes json-lib
	// throw, and the catch turns that into the failure reply.
	public String saveFieldsOfModule() throws Exception {
		Map<String,Object> json = new HashMap<String,Object>();
		try {
			String json4fields = getRequest().getParameter("_request_json_fields");
			JSONObject jsonObj = JSONObject.fromObject(json4fields);
			
			// Inserted items carry no fieldId and are attached to moduleId by batchSaveFields.
			JSONArray json4inserted = jsonObj.getJSONArray("inserted");
			Field[] fields = new Field[json4inserted.size()]; 
			for(int i = 0;i<json4inserted.size();i++) {
				JSONObject item = json4inserted.getJSONObject(i);
		 		Field nfield = new Field();
				nfield.setDomId(item.getString("domId"));
				nfield.setFieldType(item.getString("fieldType"));
				nfield.setName(item.getString("name"));
				nfield.setRemark(item.getString("remark"));
				fields[i] = nfield;
			}
			// Each batch call is skipped when its array is empty.
			if(fields.length!=0) {
				fieldService.batchSaveFields(fields,moduleId);
			}
		
			// Updated items must carry their fieldId, which getInt reads.
			JSONArray json4updated = jsonObj.getJSONArray("updated");
			fields = new Field[json4updated.size()]; 
			for(int i = 0;i<json4updated.size();i++) {
				JSONObject item = json4updated.getJSONObject(i);
				Field nfield = new Field();
				nfield.setFieldId(item.getInt("fieldId"));
				nfield.setDomId(item.getString("domId"));
				nfield.setFieldType(item.getString("fieldType"));
				nfield.setName(item.getString("name"));
				nfield.setRemark(item.getString("remark"));
				fields[i] = nfield;
			}
			if(fields.length!=0) {
				fieldService.batchUpdateFields(fields);
			}
			
			// Deletion needs only the fieldId of each item.
			JSONArray json4deleted = jsonObj.getJSONArray("deleted");
			Integer[] ids = new Integer[json4deleted.size()]; 
			for(int i = 0;i<json4deleted.size();i++) {
				JSONObject item = json4deleted.getJSONObject(i);
				ids[i] = item.getInt("fieldId");
			}
			if(ids.length!=0) {
				fieldService.batchDeleteFields(ids);
			}
			json.put("success",true);
			json.put("message", getText("message.common.save.success"));
		} catch(Exception e) {
			e.printStackTrace();
			json.put("success",false);
			json.put("message", getText("message.common.save.failure"));
		}
		
		Struts2Utils.renderJson(json,new String[0]);
		return null;
	}
	
	// Puts the field_type dictionary items under the root dictionary into a request attribute for
	// the query JSP before forwarding to it.
	public String forQuery() throws Exception {
		//字段类型
		String fieldTypeItems = getDicItemsByType(CommonConstant._DIC_ROOT_ID, "field_type");
		getRequest().setAttribute("_field_type_items", fieldTypeItems);	
		return SUCCESS;
	}		

	@Override
	protected void prepareModel() throws Exception {

	}
	
	@Override
	public Field getModel() {
		return null;
	}

	public Integer getModuleId() {
		return moduleId;
	}

	public void setModuleId(Integer moduleId) {
		this.moduleId = moduleId;
	}

	public Integer getFieldId() {
		return fieldId;
	}

	public void setFieldId(Integer fieldId) {
		this.fieldId = fieldId;
	}
}
