/*
 * Struts actions under /sm/appserver that manage app server records and the log files uploaded for
 * each server. Record calls go through AppServerService and answer as JSON, while the forX methods
 * only name a JSP result. Log files live under the upload root in local-log/<serverId>/. upload
 * writes there, and createDirTree and deleteLog browse and remove files but refuse paths outside
 * that folder. The access report parses a server's folder, imports it through LocallogService,
 * queries it and then removes the imported rows. prepareModel loads the Appserver named by
 * serverId, or a fresh one, as the model.
 */
package com.bramemex.genpact.framework.web.sm;

import com.bramemex.genpact.framework.common.constants.CommonConstant;
import com.bramemex.genpact.framework.persistence.entity.sm.Appserver;
import com.bramemex.genpact.framework.service.exception.ServiceException;
import com.bramemex.genpact.framework.service.sm.AppServerService;
import com.bramemex.genpact.framework.service.sm.LocallogService;
import com.bramemex.genpact.framework.tools.file.DirectoryReader;
import com.bramemex.genpact.framework.tools.log4j.LoggingFileParser;
import com.bramemex.genpact.framework.tools.upload.UploadFileUtil;
import com.bramemex.genpact.framework.web.SimpleActionSupport;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.struts2.convention.annotation.Namespace;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.PropertyFilter;
import org.springside.modules.orm.hibernate.HibernateUtils;
import org.springside.modules.web.struts2.Struts2Utils;

@Namespace("/sm/appserver")
@Results( {
		@Result(name = "forQuery", location = "/WEB-INF/content/sm/appserverQuery.jsp"),
		@Result(name = "forUpdate", location = "/WEB-INF/content/sm/appserverInsert.jsp"),
		@Result(name = "forAnalyze", location = "/WEB-INF/content/sm/localLogReport.jsp") ,
		@Result(name = "forUpload", location = "/WEB-INF/content/sm/localLogUpload.jsp"),
		@Result(name = "forExportAccessNum4App", location = "/WEB-INF/content/sm/everydayAccess4PerApp.jsp") ,
		@Result(name = "exportEverydayAccessNum4PerAppReport", location = "/WEB-INF/content/sm/everydayAccessPerAppReport.jsp"),
		@Result(name = "forAdvancedSearch", location = "/WEB-INF/content/sm/queryStringSearchCondition.jsp")
		})
public class AppserverAction extends SimpleActionSupport<Appserver> {
	private static final Logger logger = Logger.getLogger(ServerAction.class);
	// Id of the server the request is about: it selects the model in prepareModel, the record
	// delete removes, and the log folder used by upload and the report.
	private Integer serverId;

	@Autowired
	private AppServerService appServerService;

	// Model returned by getModel; it stays null until prepareModel has run, since nothing else
	// assigns it.
	private Appserver appServer;

	// the uploaded log file and its name (Struts' file upload)
	private File upload;
	private String uploadFileName;
	
	@Autowired 
	private LocallogService localLogService ;
	

	private static final long serialVersionUID = 1L;
	
	// Name of the folder under the upload root that holds one subfolder per server id. Every path
	// that the log tree, deleteLog, upload and the report touch is built from it.
	public static final String LOCAL_LOGFILE_PARENT_PATH = "local-log";

	public AppserverAction() {
	}

	// Answers a grid request with one page of servers as JSON {rows, total}. The page is prepared
	// from the request, property filters built from the request narrow the query, and searchServer
	// fills this.page. Returning null tells Struts that no result page follows, because the JSON
	// has already been written.
	@SuppressWarnings("unchecked")
	public String search() {
		HttpServletRequest request = getRequest();
		Map<String, Object> json = new HashMap<String, Object>();
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		initPage(request, this.page);

		List<PropertyFilter> filters = HibernateUtils
				.buildPropertyFilters(request);
		appServerService.searchServer(this.page, filters);

		List<Appserver> servers = this.page.getResult();
		Map<String, Object> row = null;
		for (Appserver server : servers) {
			row = new HashMap<String, Object>();
			row.put("serverId", server.getServerId());
			row.put("name", server.getName());
			row.put("type", server.getType());
			row.put("ip", server.getIp());
			row.put("port", server.getPort());
			row.put("remark", server.getRemark());
			rows.add(row);
		}
		json.put("rows", rows);
		json.put("total", this.page.getTotalCount());
		Struts2Utils.renderJson(json);
		return null;
	}

	// Saves the model as bound from the request. Any exception, not only ServiceException, is
	// logged by its message and turned into a failure reply, so the client always gets JSON back.
	public String save() {
		Map<String, Object> json = new HashMap<String, Object>();
		try {
			appServerService.saveAppserver(this.getModel());
			json.put("success", true);
			json.put("message", getText("message.common.save.success"));
		} catch (Exception e) {
			logger.error(e.getMessage());
			json.put("success", false);
			json.put("message", getText("message.common.save.failure"));
		}
		Struts2Utils.renderJson(json);
		return null;
	}

	// Deletes the server with serverId. Only ServiceException becomes a failure reply; any other
	// exception leaves the method before JSON is written.
	public String delete() {
		Map<String, Object> json = new HashMap<String, Object>();
		try {
			appServerService.deleteAppserver(this.serverId);
			json.put("success", true);
			json.put("message", getText("message.sm.server.delete.success"));
		} catch (ServiceException e) {
			logger.error(e.getMessage());
			json.put("success", false);
			json.put("message", getText("message.sm.server.delete.failure"));
		}
		Struts2Utils.renderJson(json);
		return null;
	}
	
	// Feeds a lazily loaded tree. With no id parameter it returns the single local-log root node.
	// With an id, which is an absolute path taken from an earlier node, it lists that directory's
	// entries as child nodes. Directories are marked closed so the tree can ask for them again,
	// and files are open leaves.
	public String createDirTree() {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		Map<String, Object> item;
		String seperator = DirectoryReader.getSystemFileSeperator();
		String rootDir = UploadFileUtil.getUploadRootDir(this.getRequest());
		String subDir = this.getRequest().getParameter("id");
		
		if(StringUtils.isEmpty(subDir)) {
			item = new HashMap<String, Object>();
			// The node id carries the full path, so the next request for this node's children
			// sends that path back as the id parameter.
			item.put("id", rootDir + seperator + LOCAL_LOGFILE_PARENT_PATH);
			item.put("text", LOCAL_LOGFILE_PARENT_PATH);
			item.put("state", "closed");
			items.add(item);
		}
		else {
			File logRoot = new File(rootDir + seperator + LOCAL_LOGFILE_PARENT_PATH);
			File requestedDir = new File(subDir);
			File[] subFiles = null;
			// only the local log directory and its subdirectories may be listed
			if(isSameDir(requestedDir, logRoot) || isInsideDir(requestedDir, logRoot)) {
				subFiles = DirectoryReader.getSubDirAndFile(subDir);
			}
			// subFiles stays null for a path outside the log root, or when the directory lookup
			// yields null; the reply is then an empty array.
			if(subFiles != null) {
				for(File file : subFiles) {
					item = new HashMap<String, Object>();
					String name = file.getName();
					item.put("id", subDir + seperator + name);
					if(file.isDirectory()) {
						// a folder that names no registered server shows its name alone
						Appserver server = StringUtils.isNumeric(name) ? appServerService.getAppserver(Integer.parseInt(name)) : null;
						item.put("text", server == null ? name : name + "[" + server.getName() + "-" + server.getIp() + "]");
					}
					
					else item.put("text", name);
					if(file.isDirectory()) {
						item.put("state", "closed");
					}
					else item.put("state", "open");
					items.add(item);
				}
			}
		}
		
		Struts2Utils.renderJson(items);
		return null;
	}
	
	// Deletes the file named by the path parameter and reports {result}. The result is false for
	// any path not strictly inside the log root and true when the file is already gone. Otherwise
	// it is what File.delete returns, which is false for a directory that still has entries.
	public String deleteLog() {
		Map<String, Object> result = new HashMap<String, Object>();
		String path = this.getRequest().getParameter("path");
		File file = new File(path);
		// only files below the local log directory may be deleted
		File logRoot = new File(UploadFileUtil.getUploadRootDir(this.getRequest())
				+ DirectoryReader.getSystemFileSeperator() + LOCAL_LOGFILE_PARENT_PATH);
		// The log root itself fails this test, so the root folder can never be removed through
		// this call.
		if(!isInsideDir(file, logRoot)) {
			result.put("result", false);
		}else if(file.exists()) {
			boolean isDelete = file.delete();
			result.put("result", isDelete);
		}else {
			result.put("result", true);
		}
		Struts2Utils.renderJson(result);
		return null;
	}

	// Compares canonical forms, so '..' segments and symbolic links are resolved before the match.
	// A path that cannot be resolved counts as different.
	private static boolean isSameDir(File file, File dir) {
		try {
			return file.getCanonicalPath().equals(dir.getCanonicalPath());
		} catch (IOException e) {
			return false;
		}
	}

	// True only for paths strictly below dir. The separator is appended before the prefix test so
	// that a sibling does not pass: against root /u/local-log, the path /u/local-log-old/a starts
	// with /u/local-log but not with /u/local-log/. An IOException counts as outside.
	private static boolean isInsideDir(File file, File dir) {
		try {
			String dirPath = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(dirPath);
		} catch (IOException e) {
			return false;
		}
	}

	// Each forX method only returns the result name that @Results maps to its JSP.
	public String forQuery() {
		return "forQuery";
	}

	public String forUpdate() {
		return "forUpdate";
	}
	
	public String forAnalyze() {
		return "forAnalyze" ;
	}
	
	public String forExportAccessNum4App() {
		return "forExportAccessNum4App" ;
	}
	
	public String forUpload() {
		return "forUpload";
	}

	/**
	 * Stores the uploaded log file (log4j XMLLayout .xml, or .zip of such) in the app server's
	 * folder upload/local-log/<serverId>/, where the log tree and the access report read it.
	 */
	public String upload() throws IOException {
		Map<String, Object> json = new HashMap<String, Object>();
		// Nothing is written unless the model carries a server id and Struts bound a file; the
		// JSON success flag and message both follow this flag.
		boolean stored = this.appServer != null && this.appServer.getServerId() != null && this.upload != null;
		if (stored) {
			File dir = new File(UploadFileUtil.getUploadRootDir(this.getRequest()) + DirectoryReader.getSystemFileSeperator()
					+ LOCAL_LOGFILE_PARENT_PATH, String.valueOf(this.serverId));
			// getName keeps only the last element of the client's file name, so the copy lands
			// directly in the server folder. FileUtils.copyFile creates that folder if it is
			// missing and overwrites a file of the same name.
			FileUtils.copyFile(this.upload, new File(dir, new File(this.uploadFileName).getName()));
		}
		json.put("success", stored);
		json.put("message", getText(stored ? "message.common.save.success" : "message.common.save.failure"));
		Struts2Utils.renderJson(json);
		return null;
	}
	
	// Builds the daily access-count chart for one server. Request parameters and advanced search
	// conditions form the query map, the server's log folder is parsed and imported, and the
	// report is queried. The imported rows are removed, and the data goes to the JSP as a JSON
	// string in a request attribute.
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public String exportEverydayAccessNum4PerAppReport() throws Exception {
		String startDate = this.getRequest().getParameter("startDate") ;
		String endDate = this.getRequest().getParameter("endDate") ;
		String application = this.getRequest().getParameter("application") ;
		
		//advanced search conditions
		List<Map<String, String>> conditions = new ArrayList<Map<String, String>>() ;
		// The parameter is a JSON object whose inserted array holds {param, operator, value}
		// items, one condition per item.
		String advConditions = this.getRequest().getParameter("_advanced_search_conditions") ;
		if(!StringUtils.isBlank(advConditions)) {
			JSONObject jsonObj = JSONObject.fromObject(advConditions) ;
			JSONArray json4inserted = jsonObj.getJSONArray("inserted") ;
			int size = json4inserted.size() ;
			for(int i = 0; i < size; i++) {
				JSONObject item = json4inserted.getJSONObject(i) ;
				Map<String, String> condition = new HashMap<String, String>() ;
				condition.put("param", item.getString("param")) ;
				String opt = item.getString("operator") ;
				// A LIKE operator wraps the value in %, so the value abc becomes %abc% and matches
				// any text containing abc. EQUAL and any other code pass the value unchanged.
				if(CommonConstant._ADVANCED_SEARCH_OPERATOR_LIKE.equals(opt)) {
					condition.put("value", "%" + item.getString("value") + "%") ;
				}else if(CommonConstant._ADVANCED_SEARCH_OPERATOR_EQUAL.equals(opt)){
					condition.put("value", item.getString("value")) ;
				}else {
					condition.put("value", item.getString("value")) ;
				}
				// The condition stores the dictionary value for the operator code, not the code
				// itself.
				condition.put("operator", this.getDicValueByCode("operator_type", opt)) ;
				conditions.add(condition) ;
			}
		}
		
		Map<String, Object> parameter = new HashMap<String, Object>() ;
		parameter.put("startDate", startDate) ;
		parameter.put("endDate", endDate) ;
		// An empty application parameter is stored as null, the same as a missing one.
		parameter.put("appName", (application != null && !application.equals("")) ? application : null) ;
		
		parameter.put("andQstring", conditions) ;
		
		/*
		 * read all the local log from log root directory
		 * and import into local_log database table
		 */
		String separator = DirectoryReader.getSystemFileSeperator();
		String rootDir = UploadFileUtil.getUploadRootDir(this.getRequest());
		String parentDir = LOCAL_LOGFILE_PARENT_PATH;
		String subDir = String.valueOf(this.serverId);
		// parentDir is the constant, so it is never blank and the folder read is
		// rootDir/local-log/<serverId>; for serverId 7 the parser reads <root>/local-log/7.
		if(!StringUtils.isBlank(parentDir)) {
			rootDir = rootDir + separator + parentDir;
			if(!StringUtils.isBlank(subDir)) {
				rootDir = rootDir + separator + subDir;
			}
		}
		
		List<Map<String, Object>> logs = LoggingFileParser.parseNDCLoggingFromDir(rootDir) ;
		
		/*
		 * import the local log information
		 */
		this.localLogService.importLogInfo(this.serverId, logs);
		
		/*
		 * read access count report per application
		 */
		List<Map<String, Object>> list;
		try {
			list = this.localLogService.exportAccessReport4App(parameter) ;
		} finally {
			//delete the log information of this server in local_log, also when the report fails
			this.localLogService.deleteLogInfoByServerId(this.serverId);
		}
		
		// Each record becomes a [PER_DAY, ACC_NUM] pair, day first, kept in the order the report
		// returned them.
		List<List<Object>> jas = new ArrayList<List<Object>>() ;
		for(Map<String, Object> record: list) {
			Object num = record.get("ACC_NUM") ;
			Object day = record.get("PER_DAY") ;
			List<Object> ja = new ArrayList<Object>() ;
			ja.add(day) ;
			ja.add(num) ;
			jas.add(ja) ;
		}
		String jsonString = this.renderJSONString(jas) ;
		// The JSP reads this attribute; DatasourceAction's online-user report uses the same key.
		this.getRequest().setAttribute("_everyday_permonth_report_data", jsonString) ;
		return "exportEverydayAccessNum4PerAppReport" ;
	}
	
	// Returns the application names that LocallogService finds, as JSON.
	public String searchAllAppName() {
		List<Map<String, Object>> list = this.localLogService.searchAllAppName();
		Struts2Utils.renderJson(list);
		return null ;
	}
	
	// Puts the operator_type dictionary items, as rendered by getDicItemsByType, into the request
	// for the advanced search form.
	public String forAdvancedSearch() throws Exception {
		String optTypeItems = getDicItemsByType(CommonConstant._DIC_ROOT_ID,
				"operator_type");
		getRequest().setAttribute("_operator_type_items", optTypeItems);
		return "forAdvancedSearch" ;
	}

	// Loads the Appserver for serverId when one is given, otherwise a new empty one for an insert;
	// getModel hands back whichever was set.
	@Override
	protected void prepareModel() throws Exception {
		if (this.serverId != null) {
			this.appServer = this.appServerService.getAppserver(this.serverId);
		} else {
			this.appServer = new Appserver();
		}

	}

	@Override
	public Appserver getModel() {
		return this.appServer;
	}

	public Integer getServerId() {
		return serverId;
	}

	public void setServerId(Integer serverId) {
		this.serverId = serverId;
	}

	public void setUpload(File upload) {
		this.upload = upload;
	}

	public void setUploadFileName(String uploadFileName) {
		this.uploadFileName = uploadFileName;
	}
	
}
