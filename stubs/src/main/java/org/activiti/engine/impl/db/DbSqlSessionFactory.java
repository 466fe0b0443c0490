// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.db;

import org.activiti.engine.impl.interceptor.Session;
import org.activiti.engine.impl.interceptor.SessionFactory;
import org.apache.ibatis.session.SqlSessionFactory;

/**
 * Opens {@link DbSqlSession}s on the MyBatis session factory it is given.
 */
public class DbSqlSessionFactory implements SessionFactory {

	protected SqlSessionFactory sqlSessionFactory;

	public Session openSession() {
		return new DbSqlSession(this);
	}

	public SqlSessionFactory getSqlSessionFactory() {
		return sqlSessionFactory;
	}

	public void setSqlSessionFactory(SqlSessionFactory sqlSessionFactory) {
		this.sqlSessionFactory = sqlSessionFactory;
	}
}
