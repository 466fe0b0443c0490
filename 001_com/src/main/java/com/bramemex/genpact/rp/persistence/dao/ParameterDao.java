package com.bramemex.genpact.rp.persistence.dao;

import com.bramemex.genpact.rp.persistence.entity.Parameter;

import org.springframework.stereotype.Repository;
import org.springside.modules.orm.hibernate.HibernateDao;

/**
 * 参数Parameter的DAO类
 * 
 *
 */
@Repository
public class ParameterDao extends HibernateDao<Parameter, Integer> {
}
