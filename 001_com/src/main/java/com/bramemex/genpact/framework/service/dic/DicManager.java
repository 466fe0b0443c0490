/*
 * Spring service that passes dictionary reads and writes straight to DicDao inside transactions.
 * The class-level @Transactional makes saveDic and deleteDic read-write, while the two getters
 * override it as read-only.
 */
package com.bramemex.genpact.framework.service.dic;

import com.bramemex.genpact.framework.persistence.dao.dic.DicDao;
import com.bramemex.genpact.framework.persistence.entity.dic.Dic;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/*
 * 数据字典调度类
 */

@Service
@Transactional
public class DicManager {
	@Autowired
	private DicDao dicDao;

	@Transactional(readOnly = true)
	public Dic getDic(int id) {
		// The int id cannot be null, so a missing id must be handled by the caller.
		return dicDao.get(id);
	}

	@Transactional(readOnly = true)
	public List<Dic> getAllDic() {
		return dicDao.getAll();
	}

	public void saveDic(Dic dic) {
		dicDao.save(dic);
	}

	public void deleteDic(int id) {
		dicDao.delete(id);
	}
}
