/*
 * Transactional service that forwards reads and writes of sequence definitions to SeqDao. The
 * class-level @Transactional wraps saves and deletes in read-write transactions, and lookups
 * override it with readOnly. isDefaultSeq and isUniqueSeq add the two checks the web layer needs
 * before deleting or naming a sequence.
 */
package com.bramemex.genpact.common.seq.service;

import com.bramemex.genpact.common.seq.persistence.dao.SeqDao;
import com.bramemex.genpact.common.seq.persistence.entity.Seq;
import com.bramemex.genpact.framework.common.constants.CommonConstant;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class SeqManager {

	@Autowired
	private SeqDao seqDao;
	
	/**
	 * 根据id，从数据库中取出实体.
	 */
    @Transactional(readOnly = true)
	public Seq getSeq(Long id) {
		return seqDao.get(id);
	}

	/**
	 * 取出全部实体列表.
	 */
	@Transactional(readOnly = true)
	public List<Seq> getAllSeq() {
		return seqDao.getAll();
	}

	/**
	 * 分页查询实体列表.
	 */
	@Transactional(readOnly = true)
	public Page<Seq> search(Page<Seq> page, final List<PropertyFilter> filters) {
		return seqDao.findPage(page, filters);
	}
	
	/**
	 * 保存实体对象.
	 */
	public void saveSeq(Seq seq) {
		seqDao.save(seq);
	}

	/**
	 * 删除序列对象.
	 */
	public void deleteSeq(Long id) {
		seqDao.delete(id);
	}
	
	/**
	 * 判断是否为默认序列
	 */
	public boolean isDefaultSeq(Long id) {
		Seq seq = seqDao.get(id);
		// Compares the name ignoring case against "seq_generator_id". That row holds the entity id
		// generator's counter, so "SEQ_GENERATOR_ID" also counts as default.
		if (CommonConstant._SEQUENCE_DEFAULT_SEQ_NAME.equalsIgnoreCase(seq.getSeqName())) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 判断序列名称在数据库中是否唯一.
	 */
	public boolean isUniqueSeq(String name, String oldName) {
		// "seqName" is the entity property name, not the column "name", because the DAO queries by
		// Hibernate property.
		return seqDao.isPropertyUnique("seqName", name, oldName);
	}
}
