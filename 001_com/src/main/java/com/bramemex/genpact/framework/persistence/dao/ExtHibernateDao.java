/*
 * Adds native SQL paging to the HibernateDao base. findPageBySQL first appends a validated order
 * by clause through setOrder. If the page asks for a count, it then counts the rows with
 * countSqlResult on a subquery. Finally it runs the paged query, returning each row as a
 * column-to-value map. Named parameters in the SQL are bound from the properties of one argument
 * object.
 */
package com.bramemex.genpact.framework.persistence.dao;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.springframework.util.Assert;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.hibernate.HibernateDao;

public class ExtHibernateDao<T, PK extends Serializable> extends
		HibernateDao<T, PK> {

	/**
	 * Allows only identifiers, optionally dot-qualified: 't.create_time' passes, while 'name
	 * desc', '1' or anything with quotes, spaces or brackets fails.
	 */
	private static final Pattern ORDER_BY_COLUMN = Pattern
			.compile("[\\p{L}_][\\p{L}\\p{N}_$]*(\\.[\\p{L}_][\\p{L}\\p{N}_$]*)*");

	@SuppressWarnings("unchecked")
	public ExtHibernateDao() {
		super();
	}

	@SuppressWarnings("unchecked")
	public ExtHibernateDao(final SessionFactory sessionFactory,
			final Class<T> entityClass) {
		super(sessionFactory, entityClass);
	}

	/**
	 * 使用普通sql查询
	 * 
	 * @param sql
	 *            原生sql
	 * @param obj
	 *            参数
	 * @return
	 */
	public List<Map<String, Object>> findPageBySQL(final Page<T> page,
			final String sql, final Object obj) {

		Assert.notNull(page, "page不能为空");
		String orderSql = setOrder(page, sql);
		Query q = createSQLQuery(orderSql, obj);
		if (page.isAutoCount()) {
			// The count runs on the ordered SQL, and countSqlResult cuts the order by off again.
			long totalCount = countSqlResult(orderSql, obj);
			page.setTotalCount(totalCount);
		}

		setPageParameter(q, page);
		// Each row comes back as a map keyed by column alias.
		q.setResultTransformer(Criteria.ALIAS_TO_ENTITY_MAP);

		return q.list();
	}

	public Query createSQLQuery(String queryString, Object obj) {
		Assert.hasText(queryString, "queryString不能为空");
		Query query = getSession().createSQLQuery(queryString);
		if (obj != null) {
			query.setProperties(obj);
		}
		return query;
	}

	/**
	 * 取得sql分页查询结果的总记录数.
	 */
	@SuppressWarnings("unchecked")
	protected long countSqlResult(String sql, Object obj) {
		String fromSql = sql;
		// order by子句会影响count查询,进行简单的排除.
		fromSql = StringUtils.substringBefore(fromSql, "order by");

		String countSql = "select count(*) from (" + fromSql + ")";

		try {
			Object count = createSQLQuery(countSql, obj).uniqueResult();
			// Cast to Number since the driver may return the count as any numeric type.
			return ((Number) count).longValue();
		} catch (Exception e) {
			throw new RuntimeException("sql can't be auto count, hql is:"
					+ countSql, e);
		}
	}

	public String setOrder(final Page<T> page, String sql) {
		String orderSql = sql;
		// Without a sort set on the page, the SQL is returned unchanged.
		if (page.isOrderBySetted()) {
			// Example: orderBy 'name,age' with order 'asc,desc' on 'select * from u' gives 'select
			// * from u order by name asc,age desc', while a query already ending in 'order by id'
			// becomes '... order by id,name asc,age desc'.
			String[] orderByArray = StringUtils.split(page.getOrderBy(), ',');
			String[] orderArray = StringUtils.split(page.getOrder(), ',');

			Assert.isTrue(
					orderByArray.length == orderArray.length,
					"分页多重排序参数中,排序字段与排序方向的个数不相等");

			boolean isOrder = StringUtils.lastIndexOfIgnoreCase(orderSql,
					"order by") != -1;

			if (!isOrder) {
				orderSql += " order by ";
			} else {
				orderSql += ",";
			}

			for (int i = 0; i < orderByArray.length; i++) {
				String orderBy = orderByArray[i].trim();
				String order = orderArray[i].trim();
				Assert.isTrue(ORDER_BY_COLUMN.matcher(orderBy).matches(),
						"排序字段不合法: " + orderBy);
				Assert.isTrue(Page.ASC.equalsIgnoreCase(order)
						|| Page.DESC.equalsIgnoreCase(order),
						"排序方向不合法: " + order);
				orderSql += orderBy + " " + order + ",";
			}

			// 去掉末尾多余的逗号
			orderSql = StringUtils.substringBeforeLast(orderSql, ",");
		}
		return orderSql;
	}

}
