/*
 * Looks up dictionary entries, each stored under a parent id with a code, through Hibernate
 * criteria on parentId and code. The two-code lookup first resolves the parent's id and then hands
 * off to the id-based lookup.
 */
package com.bramemex.genpact.framework.persistence.dao.dic;

import com.bramemex.genpact.framework.persistence.entity.dic.Dic;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;
import org.springside.modules.orm.hibernate.HibernateDao;

@Repository
public class DicDao extends HibernateDao<Dic, Integer> {

	public List<Dic> findAllDicByParent(Integer parentId,String code){
		Criteria criteria = getSession().createCriteria(Dic.class);
		criteria.add(Restrictions.eq("parentId", parentId));
		criteria.add(Restrictions.eq("code", code));
		return criteria.list();
	}	
	
	/**
	 * Takes the first entry whose code matches parentCode, with no ordering applied. It returns an
	 * empty Dic rather than null when either the parent or the child is missing.
	 */
	public Dic getDicByCode(String parentCode,String childCode){
		List<Dic> parentDicList = findBy("code",parentCode);
		Dic parentDic;
		if(!parentDicList.isEmpty()){
			parentDic = parentDicList.get(0);
			return getDicByCode(parentDic.getId(),childCode);
		}
		return new Dic();
	}
	
	public Dic getDicByCode(Integer parentId,String childCode){
		Criteria criteria = getSession().createCriteria(Dic.class);
		criteria.add(Restrictions.eq("parentId", parentId));
		criteria.add(Restrictions.eq("code", childCode));
		List<Dic> dicList = criteria.list();
		if(!dicList.isEmpty())
			return dicList.get(0);
		else
			return new Dic();
	}
}
