package com.bramemex.genpact.framework.persistence.dao.pm;

import com.bramemex.genpact.framework.persistence.entity.pm.Userorg;

import org.springframework.stereotype.Repository;
import org.springside.modules.orm.hibernate.HibernateDao;

@Repository
public class UserorgDao extends HibernateDao<Userorg, Integer> {

}
