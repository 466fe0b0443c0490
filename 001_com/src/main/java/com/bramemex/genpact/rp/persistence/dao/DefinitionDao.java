package com.bramemex.genpact.rp.persistence.dao;

import com.bramemex.genpact.rp.persistence.entity.Definition;

import org.springframework.stereotype.Repository;
import org.springside.modules.orm.hibernate.HibernateDao;

/**
 * 定义Definition的DAO类
 * 
 *
 */
@Repository
public class DefinitionDao extends HibernateDao<Definition, Integer> {
}
