package com.bramemex.genpact.rp.persistence.dao;

import com.bramemex.genpact.rp.persistence.entity.Authorization;

import org.springframework.stereotype.Repository;
import org.springside.modules.orm.hibernate.HibernateDao;

/**
 * 用户操作权限Authorization的DAO类
 * 
 *
 */
@Repository
public class AuthorizationDao extends HibernateDao<Authorization, Integer> {
}
