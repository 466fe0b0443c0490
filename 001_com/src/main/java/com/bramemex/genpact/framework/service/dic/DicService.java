/*
 * Spring service that extends DicManager with dictionary lookups by parent and by code, each in a
 * read-only transaction.
 */
package com.bramemex.genpact.framework.service.dic;

import com.bramemex.genpact.framework.persistence.dao.dic.DicDao;
import com.bramemex.genpact.framework.persistence.entity.dic.Dic;

import java.util.List;

import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/*
 * 数据字典服务类
 */

@Service
@Transactional
public class DicService extends DicManager {
	/**
	 * The parent's dicDao field is private and not visible here, so this class has its own field,
	 * and Spring injects each one separately.
	 */
	@Autowired
	private DicDao dicDao;

	@Transactional(readOnly = true)
	public List<Dic> findBy(Integer parentId) {
		// Returns only active children: parentId must match and status must equal the string "1",
		// so other status values are excluded.
		return dicDao.find(Restrictions.eq("parentId", parentId),
				Restrictions.eq("status", "1"));
	}

	/**
	 * The overload is chosen by the static type of the first argument; a call with a literal null
	 * there is ambiguous and will not compile.
	 */
	@Transactional(readOnly = true)
	public Dic findUniqueDicByCode(Integer parentId, String childCode) {
		return dicDao.getDicByCode(parentId, childCode);
	}

	@Transactional(readOnly = true)
	public Dic findUniqueDicByCode(String parentCode, String childCode) {
		return dicDao.getDicByCode(parentCode, childCode);
	}
}
