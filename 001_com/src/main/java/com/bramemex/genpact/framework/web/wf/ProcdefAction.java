/*
 * Serves the workflow process-definition screens as a Struts2 action. It lists definitions,
 * candidate users and groups as grid JSON, streams a definition's diagram as PNG and its XML as
 * text, and deploys XML that is either posted from the designer or uploaded as a file. Data
 * methods read request parameters, call the services, write straight to the response and return
 * null, so Struts renders no view. The for* methods return result names that the annotations below
 * map to JSPs, and some of them first put JSON into request attributes. prepareModel uses the
 * bound id to supply the model, and the paging objects are per-instance fields that the search
 * methods fill from each request.
 */
package com.bramemex.genpact.framework.web.wf;

import com.bramemex.genpact.framework.persistence.entity.pm.Group;
import com.bramemex.genpact.framework.persistence.entity.pm.User;
import com.bramemex.genpact.framework.persistence.entity.pm.Usergroup;
import com.bramemex.genpact.framework.persistence.entity.wf.Procdef;
import com.bramemex.genpact.framework.persistence.entity.wf.Procvaraible;
import com.bramemex.genpact.framework.service.pm.GroupService;
import com.bramemex.genpact.framework.service.pm.UserService;
import com.bramemex.genpact.framework.service.wf.ProcdefService;
import com.bramemex.genpact.framework.service.wf.ProcvaraibleService;
import com.bramemex.genpact.framework.web.SimpleActionSupport;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Namespace;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;
import org.springside.modules.orm.hibernate.HibernateUtils;
import org.springside.modules.web.struts2.Struts2Utils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Each result name maps to a JSP, and each for* method returns the matching name to pick its view.
 */
@Namespace("/wf/procdef")
@Results({
		  @Result(name="forQuery", location="/WEB-INF/content/wf/ProcdefQuery.jsp"),
		  @Result(name="forDiagram", location="/WEB-INF/content/wf/diagram.jsp"),
		  @Result(name="forInstance", location="/WEB-INF/content/wf/ProcinstQuery.jsp"),
		  @Result(name="forDesign", location="/WEB-INF/content/wf/Procdef4Design.jsp"),
		  @Result(name="forDefinition", location="/WEB-INF/content/wf/designer/index.jsp"),
		  @Result(name="forTaskProperties", location="/WEB-INF/content/wf/designer/taskProperties.jsp"),
		  @Result(name="forTaskListenerConfig", location="/WEB-INF/content/wf/designer/taskListenerConfig.jsp"),
		  @Result(name="forProcessProperties", location="/WEB-INF/content/wf/designer/processProperties.jsp"),
		  @Result(name="forProcessListenerConfig", location="/WEB-INF/content/wf/designer/processListenerConfig.jsp"),
		  @Result(name="forLineProperties", location="/WEB-INF/content/wf/designer/flowProperties.jsp"),
		  @Result(name="forLineListenerConfig", location="/WEB-INF/content/wf/designer/flowListenerConfig.jsp"),
		  @Result(name="forTaskCandidateUsersConfig", location="/WEB-INF/content/wf/designer/candidateUsersConfig.jsp"),
		  @Result(name="forTaskCandidateGroupsConfig", location="/WEB-INF/content/wf/designer/candidateGroupsConfig.jsp"),
		  @Result(name="forAddTaskCandidateUser", location="/WEB-INF/content/wf/designer/addCandidateUser.jsp"),
		  @Result(name="forAddTaskCandidateGroup", location="/WEB-INF/content/wf/designer/addCandidateGroup.jsp")
		})
public class ProcdefAction extends SimpleActionSupport<Procdef> {

	private static final long serialVersionUID = 1L;
	// Response content type for the diagram image written by viewDiagram.
	private static final String PNG = "image/png;charset=UTF-8";
	// Bound from the request. prepareModel uses it to choose between loading a definition and
	// creating an empty one, and forDiagram uses it to look up variables.
	private String id;
	
	@Autowired
	private ProcdefService procdefService;//流程定义Service
	private Procdef procdef;//当前进行操作的流程定义Entity
	
	// These start with a page size of 5, but the candidate searches overwrite the size from the
	// "rows" parameter. page4Usergroup is used only by the group branch of searchCandidateUser.
	private Page<User> page4User = new Page<User>(5);
	private Page<Group> page4Group = new Page<Group>(5);
	private Page<Usergroup> page4Usergroup = new Page<Usergroup>(5);
	
	@Autowired
	private UserService userManager;
	@Autowired
	private GroupService groupService;
    @Autowired
    private ProcvaraibleService procvaraibleService;
    
    // The uploaded definition file, bound through its setter and read by importProcessDef.
    private File processDefXmlFile;
	
	// Fills the inherited page through initPage and procdefService.search with filters built from
	// the request parameters. It then renders grid JSON where "rows" holds the current page and
	// "total" is the count across all pages.
	public String search() {
		HttpServletRequest request = getRequest();
		Map<String, Object> json = new HashMap<String, Object>();
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		
		initPage(request, page);
		List<PropertyFilter> filters = HibernateUtils.buildPropertyFilters(request);
		
		procdefService.search(page, filters);
		List<Procdef> procdefs = page.getResult();
		for(Procdef procdef : procdefs){
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("id", procdef.getId());
			row.put("category", procdef.getCategory());
			row.put("name", procdef.getName());
			row.put("key", procdef.getKey());
			row.put("version", procdef.getVersion());
			rows.add(row);
		}
		json.put("rows", rows);
		json.put("total", page.getTotalCount());
		
		Struts2Utils.renderJson(json);
		
		// Null means the response is already written and no result view runs.
		return null;
	}
	
	// Reads the "procdefId" parameter, decodes the service's diagram stream with ImageIO and
	// re-encodes it as PNG onto the response. Any exception is only printed, so the client may get
	// an empty body.
	public String viewDiagram() {
		String id = this.getRequest().getParameter("procdefId");
		
		InputStream is = this.procdefService.getProcessDiagram(id);
		// The content type is set before the output stream is opened, because headers cannot
		// change once bytes are written.
		this.getResponse().setContentType(PNG);
	    OutputStream output = null;
		try {
			BufferedImage bufferImage = ImageIO.read(is);
			bufferImage.flush();
			
			output = this.getResponse().getOutputStream();
			ImageIO.write(bufferImage, "png", output);
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			 //close the browser flow and the diagram
		     try {  
		    	 // The output is null when getOutputStream was never reached. IOUtils.closeQuietly
		    	 // ignores a null input and any close error.
		    	 if(output!=null)
		    		 output.close();
		     } catch (Exception e) {
		            e.printStackTrace();
		     }
		     IOUtils.closeQuietly(is);
	    }
		return null;
	}
	
	// Copies the definition descriptor for "procdefId" to the response one byte at a time as
	// text/xml. Only IOException is caught, and both streams are closed independently so a failure
	// closing one still closes the other.
	public String getProcessDefXML() {
		String id = this.getRequest().getParameter("procdefId");
		InputStream is = this.procdefService.getProcessDescriptor(id);
		this.getResponse().setContentType("text/xml");
		OutputStream output = null;
		try {
			output = this.getResponse().getOutputStream();
			int i = 0;
			while ((i = is.read()) != -1) {
				output.write(i);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (output != null)
					output.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			try {
				if (is != null)
					is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		return null;
	}
	
	// Deploys designer output from three parameters: the XML, the process name and the variables
	// text. "result" is true only when deployment returns a non-empty id, and an exception adds
	// its message under "message".
	public String saveProcessDescriptor() {
		Map<String, Object> json = new HashMap<String, Object>();
		String xml = this.getRequest().getParameter("processDescriptor");
		String name = this.getRequest().getParameter("processName");
		String variables = this.getRequest().getParameter("processVariables");
		try {
			String defId = this.procdefService.deployProcessDefDescriptor(name, xml, variables);
			if (!StringUtils.isEmpty(defId)) {
				json.put("result", true);
			} else {
				json.put("result", false);
			}
		} catch (Exception e) {
			e.printStackTrace();
			json.put("result", false);
			json.put("message", e.getMessage());
		} 
		Struts2Utils.renderJson(json);
		return null;
	}
	
	// Without "group_EQI_groupId" it pages over all users, honouring sort and order. With it, it
	// lists that group's users, with no sort and no title column. The "page" and "rows" parameters
	// are required because Integer.valueOf throws NumberFormatException on null. Example:
	// group_EQI_groupId=7, page=2, rows=5 asks for the second page of five users in group 7.
	public String searchCandidateUser() {
		String groupId = this.getRequest().getParameter("group_EQI_groupId");
		if (StringUtils.isEmpty(groupId)) {
			List<PropertyFilter> filters = HibernateUtils.buildPropertyFilters(Struts2Utils.getRequest());
			this.page4User.setOrderBy(this.getRequest().getParameter("sort"));
			this.page4User.setOrder(this.getRequest().getParameter("order"));
			this.page4User.setPageNo(Integer.valueOf(this.getRequest().getParameter("page")));
			this.page4User.setPageSize(Integer.valueOf(this.getRequest().getParameter("rows")));
	    	
	    	this.userManager.searchUser(page4User, filters);
	    	// 将查询结果转化为JSON格式后输出
	    	Map<String, Object> json = new HashMap<String, Object>();
			List<User> users = page4User.getResult();
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (User user : users) {
				Map<String, Object> row = new HashMap<String, Object>();
				row.put("userId", user.getUserId());
				row.put("sso", user.getSso());
				row.put("title", user.getTitle());
				row.put("email", user.getEmail());
				row.put("name", user.getName());
				rows.add(row);
			}
			json.put("rows", rows);
			json.put("total", page4User.getTotalCount());
			Struts2Utils.renderJson(json);
		} else {
			List<PropertyFilter> filters = HibernateUtils.buildPropertyFilters(Struts2Utils.getRequest());
			this.page4Usergroup.setPageNo(Integer.valueOf(this.getRequest().getParameter("page")));
			this.page4Usergroup.setPageSize(Integer.valueOf(this.getRequest().getParameter("rows")));
			
			Map<String, Object> json = new HashMap<String, Object>();
			// Rows come from the returned list, while "total" is read from page4Usergroup after
			// the call.
			List<User> users = this.groupService.findUsersInGroupByCondition(Integer.parseInt(groupId), page4Usergroup, filters);
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (User user : users) {
				Map<String, Object> row = new HashMap<String, Object>();
				row.put("userId", user.getUserId());
				row.put("sso", user.getSso());
				row.put("email", user.getEmail());
				row.put("name", user.getName());
				rows.add(row);
			}
			json.put("rows", rows);
			json.put("total", page4Usergroup.getTotalCount());
			Struts2Utils.renderJson(json);
		}
		
		return null;
	}
	
	// Same grid contract as the user search. "page" and "rows" must be present and numeric, and
	// sort and order are passed through to the group query.
	public String searchCandidateGroup() {
		List<PropertyFilter> filters = HibernateUtils.buildPropertyFilters(Struts2Utils.getRequest());
		this.page4Group.setOrderBy(this.getRequest().getParameter("sort"));
		this.page4Group.setOrder(this.getRequest().getParameter("order"));
		this.page4Group.setPageNo(Integer.valueOf(this.getRequest().getParameter("page")));
		this.page4Group.setPageSize(Integer.valueOf(this.getRequest().getParameter("rows")));
    	
    	this.groupService.searchGroup(page4Group, filters);
    	// 将查询结果转化为JSON格式后输出
    	Map<String, Object> json = new HashMap<String, Object>();
		List<Group> groups = page4Group.getResult();
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Group group : groups) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("groupId", group.getGroupId());
			row.put("name", group.getName());
			row.put("remark", group.getRemark());
			rows.add(row);
		}
		json.put("rows", rows);
		json.put("total", page4Group.getTotalCount());
		Struts2Utils.renderJson(json);
    	
		return null;
	}
	
	// Reads "procDefId" and stores the definition's variables as a JSON array in the
	// "_process_def_variables" request attribute. It returns null because its use is to prepare
	// that attribute for forDefinition's view.
	public String getVariablesOfProcessDef() throws Exception {
		String processDefId = this.getRequest().getParameter("procDefId");
		List<Map<String, Object>> variables = new ArrayList<Map<String, Object>>();
		// The map keys built here are the same as in forDiagram, so both views read one variable
		// shape.
		List<Procvaraible> vs = this.procvaraibleService.getAllVariablesOfProcDef(processDefId);
		for (Procvaraible v : vs) {
			Map<String, Object> variable = new HashMap<String, Object>();
			variable.put("id", v.getVid());
			variable.put("name", v.getName());
			variable.put("scope", v.getScope());
			variable.put("type", v.getType());
			variable.put("defaultValue", v.getDefaultValue());
			variable.put("remark", v.getRemark());
			variables.add(variable);
		}
		String json = this.renderJSONString(variables);
		this.getRequest().setAttribute("_process_def_variables", json);
		return null;
	}
	
	// Sends the descriptor as a downloadable attachment named from the service. The literal text
	// "null" is rejected along with blank ids, because a client can send that string as the
	// parameter value.
	public String exportProcessDef() {
		String id = this.getRequest().getParameter("procdefId");
		if ("null".equalsIgnoreCase(id) || StringUtils.isBlank(id)) {
			return null;
		}
		
		InputStream is = this.procdefService.getProcessDescriptor(id);
		String name = this.procdefService.getProcessDescriptorName(id);
		// The header must be added before the body is written, and the name is turned into bytes
		// and back with the platform default charset.
		this.getResponse().addHeader("Content-Disposition", "attachment;filename=" + new String(name.getBytes()));
		this.getResponse().setContentType("text/xml");
		OutputStream output = null;
		try {
			output = this.getResponse().getOutputStream();
			int i = 0;
			while ((i = is.read()) != -1) {
				output.write(i);
			}
		} catch (IOException e) {
			e.printStackTrace();
			logger.error("Export process definition XML file unsuccessfully!", e);
		}finally{
			 //close the browser flow
		     try {  
		    	 if(output!=null)
		    		 output.close();
		     } catch (Exception e) {
		            e.printStackTrace();
					logger.error("Export process definition XML file unsuccessfully!", e);
		     }
		     try {  
		    	 if(is!=null)
		    		 is.close();
		     } catch (Exception e) {
		            e.printStackTrace();
					logger.error("Export process definition XML file unsuccessfully!", e);
		     }
	    }
		return null;
	}
	
	// Deploys an uploaded definition file. The XML text is passed on unchanged, and the parser is
	// used only to find the process name. It renders "true" or "false" as plain text. A null
	// upload makes FileInputStream throw NullPointerException, which none of the catches handle.
	public String importProcessDef() {
		InputStream is = null;
		try {
			is = new FileInputStream(this.processDefXmlFile);
			InputStream bis = new BufferedInputStream(is);
			// the whole file is read once as text and once more by the XML parser
			bis.mark(Integer.MAX_VALUE);
			String descriptor = IOUtils.toString(bis);
			bis.reset();
			String name = null;
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Turning off external entities and entity-reference expansion stops the parser from
			// loading outside resources named in the uploaded XML.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(bis);
			document.normalize();
			Element element = document.getDocumentElement();
			// getElementsByTagName matches "process" elements at any depth and the loop keeps the
			// last one's name. With no match the name stays null, and a missing attribute gives an
			// empty string.
			NodeList processNodes = element.getElementsByTagName("process");
			for (int i = 0; i < processNodes.getLength(); i++) {
				Element processNode = (Element) processNodes.item(i);
				name = processNode.getAttribute("name");
			}
			// An uploaded file carries no separate variables, so null is passed where the designer
			// passes its variables text.
			String defId = this.procdefService.deployProcessDefDescriptor(name, descriptor, null);
			if (!StringUtils.isEmpty(defId)) {
				Struts2Utils.renderText("true");
			} else {
				Struts2Utils.renderText("false");
			}
		} catch (IOException e) {
			Struts2Utils.renderText("false");
			logger.error("Import process definition XML file unsuccessfully!", e);
		} catch (ParserConfigurationException e) {
			Struts2Utils.renderText("false");
			logger.error("Import process definition XML file unsuccessfully!", e);
		} catch (SAXException e) {
			Struts2Utils.renderText("false");
			logger.error("Import process definition XML file unsuccessfully!", e);
		} finally {
			IOUtils.closeQuietly(is);
		}
		
		return null;
	}
	
	// Stores the service's listener class names as a JSON array in the
	// "_process_def_provided_listeners" request attribute for the designer view.
	public void getAllListeners() throws Exception {
		List<String> className = this.procdefService.getProvidedListeners4Def();
		String json = this.renderJSONString(className);
		this.getRequest().setAttribute("_process_def_provided_listeners", json);
	}
	
	public String forQuery(){
		return "forQuery";
	}
	
	public String forInstance(){
		return "forInstance";
	}
	
	// Uses the bound id field rather than a request parameter, then exposes the variables in the
	// same attribute that getVariablesOfProcessDef uses before forwarding to the diagram page.
	public String forDiagram() throws Exception{
		List<Map<String, Object>> variables = new ArrayList<Map<String, Object>>();
		List<Procvaraible> vs = this.procvaraibleService.getAllVariablesOfProcDef(this.id);
		for (Procvaraible v : vs) {
			Map<String, Object> variable = new HashMap<String, Object>();
			variable.put("id", v.getVid());
			variable.put("name", v.getName());
			variable.put("scope", v.getScope());
			variable.put("type", v.getType());
			variable.put("defaultValue", v.getDefaultValue());
			variable.put("remark", v.getRemark());
			variables.add(variable);
		}
		String json = this.renderJSONString(variables);
		this.getRequest().setAttribute("_process_def_variables", json);
		return "forDiagram";
	}
	
	public String forDesign(){
		return "forDesign";
	}
	
	// Both helpers only set request attributes, so they must run before the result name is
	// returned for the JSP to read them.
	public String forDefinition() throws Exception {
		this.getVariablesOfProcessDef();
		this.getAllListeners();
		return "forDefinition";
	}
	
	// This method and those after it only forward to the designer's property and configuration
	// dialogs named in the annotations.
	public String forTaskProperties() {
		return "forTaskProperties";
	}
	
	
	public String forTaskListenerConfig() {
		return "forTaskListenerConfig";
	}
	
	public String forProcessProperties() {
		return "forProcessProperties";
	}
	
	
	public String forProcessListenerConfig() {
		return "forProcessListenerConfig";
	}

	public String forLineProperties() {
		return "forLineProperties";
	}
	
	
	public String forLineListenerConfig() {
		return "forLineListenerConfig";
	}
	
	public String forTaskCandidateUsersConfig() {
		return "forTaskCandidateUsersConfig";
	}
	
	public String forTaskCandidateGroupsConfig() {
		return "forTaskCandidateGroupsConfig";
	}
	
	public String forAddTaskCandidateUser() {
		return "forAddTaskCandidateUser";
	}
	
	public String forAddTaskCandidateGroup() {
		return "forAddTaskCandidateGroup";
	}
	
	// Returns whatever prepareModel last assigned, which is null before it has run.
	@Override
	public Procdef getModel() {
		return procdef;
	}

	// A null id gives a new empty Procdef for creation, and any other value, including an empty
	// string, is looked up through the service.
	@Override
	protected void prepareModel() throws Exception {
		if(id != null){
			procdef = procdefService.getProcdef(id);
		}else {
			procdef = new Procdef();
		}
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public File getProcessDefXmlFile() {
		return processDefXmlFile;
	}

	// Struts file upload calls this with the temporary file posted under "processDefXmlFile".
	public void setProcessDefXmlFile(File processDefXmlFile) {
		this.processDefXmlFile = processDefXmlFile;
	}
	
}
