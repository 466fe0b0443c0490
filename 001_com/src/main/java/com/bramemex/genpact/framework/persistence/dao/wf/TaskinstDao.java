/*
 * Native-SQL DAO for Taskinst that lists, page by page, the open tasks a user may act on.
 * getUnfinishedTasksBySSO copies sso, group names and the optional filters into a TaskQueryParams
 * bean. ExtHibernateDao's findPageBySQL runs the query with that bean, and each row comes back as
 * a map keyed by the column aliases.
 */
package com.bramemex.genpact.framework.persistence.dao.wf;

import com.bramemex.genpact.framework.persistence.dao.ExtHibernateDao;
import com.bramemex.genpact.framework.persistence.entity.wf.Taskinst;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;
import org.springside.modules.orm.Page;

@Repository
public class TaskinstDao extends ExtHibernateDao<Taskinst, String> {
	/**
	 * The inner select keeps each distinct task with an identity link whose group is in groupNames
	 * or whose user is sso; the WHERE on the link drops tasks that have none. Each outer filter
	 * passes when its parameter is null, so a null procName skips the name test.
	 */
	private final static String SQL_GET_UNFINISHED_TASKS_BY_USER = 
			"select tt.proc_def_id_ definitionId, tt.proc_inst_id_ instanceId,tt.id_ taskId,pi.start_time_  applyDate,pd.name_ applyType,pi.start_user_id_ applicant " +
				"from (select distinct ti.* from act_ru_task ti " +
				"left join act_ru_identitylink ik on ik.task_id_=ti.id_ " + 
				"where ik.group_id_ in (:groupNames) or ik.user_id_=:sso ) tt " +
			"left join act_re_procdef pd on tt.proc_def_id_=pd.id_ " +
			"left join act_hi_procinst pi on pi.id_ = tt.proc_inst_id_ " + 
			"where (:procName is null or pd.name_ like :procName) and (:startDate is null or pi.start_time_ >= :startDate) and (:endDate is null or pi.start_time_ <= :endDate)";
			
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> getUnfinishedTasksBySSO(String sso, List<String> groupNames, Page<Taskinst> page, Map<String, Object> queryParams){
		TaskQueryParams params = createQueryParams();
		params.setSso(sso);
		params.setGroupNames(groupNames);
		// A null map leaves all three filters null; procName goes to LIKE as given, so any
		// wildcards must be in it, and a value of the wrong type throws ClassCastException.
		if (queryParams != null){
			params.setProcName((String)queryParams.get("procName"));
			params.setStartDate((Date)queryParams.get("startDate"));
			params.setEndDate((Date)queryParams.get("endDate"));
		}				
		return findPageBySQL(page, SQL_GET_UNFINISHED_TASKS_BY_USER, params);
	}

	public TaskQueryParams createQueryParams(){
		return new TaskQueryParams();
	}

	/**
	 * Its property names match the named parameters in the SQL.
	 */
	private class TaskQueryParams {
		private String sso;
		private List<String> groupNames;
		private String procName;
		private Date applyDate;
		private Date startDate;
		private Date endDate;
		public String getSso() {
			return sso;
		}
		public void setSso(String sso) {
			this.sso = sso;
		}
		public List<String> getGroupNames() {
			return groupNames;
		}
		public void setGroupNames(List<String> groupNames) {
			this.groupNames = groupNames;
		}
		public String getProcName() {
			return procName;
		}
		public void setProcName(String procName) {
			this.procName = procName;
		}
		public Date getApplyDate() {
			return applyDate;
		}
		public void setApplyDate(Date applyDate) {
			this.applyDate = applyDate;
		}
		public Date getStartDate() {
			return startDate;
		}
		public void setStartDate(Date startDate) {
			this.startDate = startDate;
		}
		public Date getEndDate() {
			return endDate;
		}
		public void setEndDate(Date endDate) {
			this.endDate = endDate;
		}

		
		
	}
}
