package com.bramemex.genpact.rp.persistence.dao;

import com.bramemex.genpact.rp.persistence.entity.Folder;

import org.springframework.stereotype.Repository;
import org.springside.modules.orm.hibernate.HibernateDao;

/**
 * 目录Folder的DAO类
 * 
 *
 */
@Repository
public class FolderDao extends HibernateDao<Folder, Integer> {
}
