/*
 * Builds one MyBatis SqlSessionFactory for each DataSource from the classpath resource
 * mybatisConfig.xml and caches it in a static map, so later calls with the same data source reuse
 * it. The wrapper is a lazily created singleton and holds no instance state. The nested holder
 * parses the XML, replaces its environment with one for the given data source, and builds the
 * factory in its constructor. A failed build throws IllegalStateException, and nothing is cached
 * for that data source.
 */
package com.bramemex.genpact.framework.common.mybatis;

import java.io.Reader;
import java.util.Hashtable;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.ibatis.builder.xml.XMLConfigBuilder;
import org.apache.ibatis.io.Resources;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.transaction.TransactionFactory;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;

public class DynamicSqlSessionFactoryWrapper {
		
	private static final String MYBATIS_CONFIG_RESOURCE = "mybatisConfig.xml";
	private static DynamicSqlSessionFactoryWrapper dynamicSqlSessionFactoryWrapper = null;
	/**
	 * Keyed by the DataSource object itself and static, so cached factories last as long as the
	 * class does.
	 */
	private static Map<Object, DynamicSqlSessionFactory> sqlSessionFactoryMap = new Hashtable<Object, DynamicSqlSessionFactory>();


	private DynamicSqlSessionFactoryWrapper() {
	}

	public static DynamicSqlSessionFactoryWrapper createSqlSessionFactoryWrapper() {
		if (dynamicSqlSessionFactoryWrapper == null) {
			dynamicSqlSessionFactoryWrapper = new DynamicSqlSessionFactoryWrapper();
		}
		return dynamicSqlSessionFactoryWrapper;
	}

	/**
	 * On a miss the factory is built before the put, so a build that throws leaves the map
	 * unchanged and the next call for that data source tries again.
	 */
	public SqlSessionFactory buildSqlSessionFactory(DataSource dataSource) {
		DynamicSqlSessionFactory dss = sqlSessionFactoryMap.get(dataSource);
		if (dss == null) {
			dss = new DynamicSqlSessionFactory(MYBATIS_CONFIG_RESOURCE, dataSource);
			sqlSessionFactoryMap.put(dataSource, dss);
		}
		return dss.getSqlSessionFactory();
	}

	private static class DynamicSqlSessionFactory {
		private String resource;
		private DataSource dataSource;
		private SqlSessionFactory sqlSessionFactory;

		public DynamicSqlSessionFactory(String resource, DataSource dataSource) {
			this.resource = resource;
			this.dataSource = dataSource;
			createSqlSessionFactory();
		}
		
		public void createSqlSessionFactory() {
			try {
				TransactionFactory transactionFactory = new JdbcTransactionFactory();
				// Set after parse, this environment replaces any environment the XML declares;
				// connections come from the given data source, and commits and rollbacks go
				// through the JDBC connection.
				Environment environment = new Environment("production", transactionFactory, dataSource);
				Reader reader = Resources.getResourceAsReader(resource);
				XMLConfigBuilder xmlConfigBuilder = new XMLConfigBuilder(reader);
				Configuration configuration = xmlConfigBuilder.parse();
				reader.close();
				configuration.setEnvironment(environment);
				this.sqlSessionFactory = new SqlSessionFactoryBuilder().build(configuration);
			} catch (Exception e) {
				// no factory is cached for the data source when its configuration fails
				throw new IllegalStateException("MyBatis configuration " + resource + " failed", e);
			}
		}

		public SqlSessionFactory getSqlSessionFactory() {
			return sqlSessionFactory;
		}

	}

}
