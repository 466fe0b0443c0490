/*
 * Finds one user's task instances, identifying the user by sso. For unfinished tasks, the user's
 * group names are resolved and Identitylink rows naming the sso or any of those groups are
 * collected. For finished tasks, History rows whose executor is the sso are collected. Either set
 * of task ids is then intersected with the given process instances in a Taskinst page.
 */
package com.bramemex.genpact.framework.service.wf;

import com.bramemex.genpact.framework.persistence.dao.pm.UserDao;
import com.bramemex.genpact.framework.persistence.dao.pm.UsergroupDao;
import com.bramemex.genpact.framework.persistence.dao.wf.HistoryDao;
import com.bramemex.genpact.framework.persistence.dao.wf.IdentitylinkDao;
import com.bramemex.genpact.framework.persistence.dao.wf.TaskinstDao;
import com.bramemex.genpact.framework.persistence.entity.pm.User;
import com.bramemex.genpact.framework.persistence.entity.pm.Usergroup;
import com.bramemex.genpact.framework.persistence.entity.wf.History;
import com.bramemex.genpact.framework.persistence.entity.wf.Identitylink;
import com.bramemex.genpact.framework.persistence.entity.wf.Taskinst;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

//Spring Bean的标识.
@Service
// 默认将类中的所有public 函数纳入事务管理.
@Transactional
public class TaskinstService extends TaskinstManager {

	@Autowired
	private TaskinstDao taskinstDao;
	@Autowired
	private UsergroupDao usergroupDao;
	@Autowired
	private UserDao userDao;
	@Autowired
	private IdentitylinkDao identitylinkDao;
	@Autowired
	private HistoryDao historyDao;
	
	/**
	 * For example, a user in groups A and B gets links where userId is the sso or groupId is A or
	 * B. If these give tasks t1 and t2, only Taskinst rows with id t1 or t2 and a procInstId in
	 * procInstIds come back.
	 */
	@Transactional(readOnly = true)
	public List<Taskinst> getUnfinishedTasksByUser(List<String> procInstIds,String sso,Page<Taskinst> page){
		User user = userDao.findUniqueBy("sso", sso);
		List<Usergroup> ugs = usergroupDao.findBy("user", user);
		
		List<String> gNames = new ArrayList<String>();
		// Each list that would be empty gets a single empty string, so no IN restriction ever
		// receives an empty collection.
		if(ugs==null || ugs.isEmpty()){
			gNames.add("");
		}else{
			for(Usergroup ug : ugs){
				gNames.add(ug.getGroup().getName());
			}
		}
		List<Identitylink> identityLinks = identitylinkDao.find(Restrictions.or(Restrictions.eq("userId", sso), Restrictions.in("groupId", gNames)));

		List<String> taskIds = new ArrayList<String>();
		if(identityLinks==null || identityLinks.isEmpty()){
			taskIds.add("");
		}else{
			for(Identitylink identityLink : identityLinks){
				taskIds.add(identityLink.getTask().getId());
			}
		}
		
		// The caller's ordering on page is overwritten, so results always come newest startTime
		// first.
		page.setOrderBy("startTime");
		page.setOrder("desc");
		List<String> tempProcInstIds = null;
		// The procInstId restriction is applied in every case, using the placeholder list when no
		// ids are given.
		if(procInstIds==null||procInstIds.isEmpty()){
				tempProcInstIds = new ArrayList<String>();
				tempProcInstIds.add("");
		}else{
			tempProcInstIds = procInstIds;
		}
		Page<Taskinst> tasksPage = taskinstDao.findPage(page,
				Restrictions.in("procInstId", tempProcInstIds),Restrictions.in("id", taskIds));
		
		return tasksPage.getResult();
	}
	
	/**
	 * Task ids come from History rows in the given instances whose executor equals the sso. Groups
	 * play no part here, so only tasks the user executed personally are counted.
	 */
	@Transactional(readOnly = true)
	public List<Taskinst> getFinishedTasksByUser(List<String> procInstIds,String sso,Page<Taskinst> page){
		
		List<String> tempProcInstIds = null;
		if(procInstIds==null||procInstIds.isEmpty()){
				tempProcInstIds = new ArrayList<String>();
				tempProcInstIds.add("");
		}else{
			tempProcInstIds = procInstIds;
		}
		List<History> hs = historyDao.find(Restrictions.in("procInstId", tempProcInstIds), Restrictions.eq("executor", sso));
		
		List<String>  taskIds = new ArrayList<String>();
		if(hs==null || hs.isEmpty()){
			taskIds.add("");
		}else{
			for(History h : hs ){
				taskIds.add(h.getTaskInstId());
			}
		}
		
		page.setOrderBy("startTime");
		page.setOrder("desc");
		
		Page<Taskinst> tasksPage = taskinstDao.findPage(page,
				Restrictions.in("procInstId", tempProcInstIds),Restrictions.in("id", taskIds));
		
		return tasksPage.getResult();
	}
	
	
	/**
	 * This overload takes no instance list. It passes the sso, the group names (with the same
	 * placeholder rule) and queryParams to a DAO query that returns its rows as maps.
	 */
	@Transactional(readOnly = true)
	public List<Map<String, Object>> getUnfinishedTasksByUser(String sso,Page<Taskinst> page,Map<String,Object> queryParams){
		User user = userDao.findUniqueBy("sso", sso);
		List<Usergroup> ugs = usergroupDao.findBy("user", user);
		
		List<String> gNames = new ArrayList<String>();
		if(ugs==null || ugs.isEmpty()){
			gNames.add("");
		}else{
			for(Usergroup ug : ugs){
				gNames.add(ug.getGroup().getName());
			}
		}
		
		return this.taskinstDao.getUnfinishedTasksBySSO(sso,gNames,page,queryParams);
	}
	
	
}
