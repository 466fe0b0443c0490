// Stand-in for SpringSide 3 (org.springside.modules), written for this project's callers.
package org.springside.modules.orm.hibernate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.util.Assert;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * {@link SimpleHibernateDao} plus paged queries and {@link PropertyFilter} searches.
 *
 * @param <T> entity type
 * @param <PK> identifier type
 */
public class HibernateDao<T, PK extends Serializable> extends SimpleHibernateDao<T, PK> {

	private static final Pattern FROM = Pattern.compile("\\bfrom\\b", Pattern.CASE_INSENSITIVE);
	private static final Pattern ORDER_BY = Pattern.compile("\\border\\s+by\\b", Pattern.CASE_INSENSITIVE);
	private static final Pattern SELECT = Pattern.compile("^select\\s+(.+)$", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	/** Entity class from the subclass's type argument, see {@link SimpleHibernateDao#SimpleHibernateDao()}. */
	public HibernateDao() {
		super();
	}

	public HibernateDao(SessionFactory sessionFactory, Class<T> entityClass) {
		super(sessionFactory, entityClass);
	}

	/**
	 * One page of an HQL query with named parameters; counts with {@link #countHqlResult} when the
	 * page asks for it. The page's sort is not applied (the HQL gives its own order).
	 */
	@SuppressWarnings("unchecked")
	public Page<T> findPage(Page<T> page, String hql, Map<String, ?> values) {
		Assert.notNull(page, "page must not be null");
		Query query = createQuery(hql, values);
		if (page.isAutoCount()) {
			page.setTotalCount(countHqlResult(hql, values));
		}
		setPageParameter(query, page);
		page.setResult(query.list());
		return page;
	}

	/**
	 * One page of the entities matching all the criteria, sorted by the page's orderBy/order
	 * (comma lists, one direction per property) and counted when the page asks for it.
	 */
	@SuppressWarnings("unchecked")
	public Page<T> findPage(Page<T> page, Criterion... criterions) {
		Assert.notNull(page, "page must not be null");
		if (page.isAutoCount()) {
			Number count = (Number) createCriteria(criterions).setProjection(Projections.rowCount()).uniqueResult();
			page.setTotalCount(count == null ? 0 : count.longValue());
		}
		Criteria criteria = createCriteria(criterions);
		if (page.isOrderBySetted()) {
			String[] orderBys = StringUtils.split(page.getOrderBy(), ',');
			String[] orders = StringUtils.split(page.getOrder(), ',');
			if (orderBys.length != orders.length) {
				throw new IllegalArgumentException("orderBy '" + page.getOrderBy() + "' and order '" + page.getOrder()
						+ "' have different lengths");
			}
			for (int i = 0; i < orderBys.length; i++) {
				String property = orderBys[i].trim();
				String direction = orders[i].trim();
				if (Page.ASC.equalsIgnoreCase(direction)) {
					criteria.addOrder(Order.asc(property));
				} else if (Page.DESC.equalsIgnoreCase(direction)) {
					criteria.addOrder(Order.desc(property));
				} else {
					throw new IllegalArgumentException("Sort direction '" + direction + "' is neither asc nor desc");
				}
			}
		}
		setPageParameter(criteria, page);
		page.setResult(criteria.list());
		return page;
	}

	/** One page of the entities matching all the filters. */
	public Page<T> findPage(Page<T> page, List<PropertyFilter> filters) {
		return findPage(page, buildPropertyFilterCriterions(filters));
	}

	/** The entities matching all the filters. */
	public List<T> find(List<PropertyFilter> filters) {
		return find(buildPropertyFilterCriterions(filters));
	}

	/**
	 * One criterion per filter: EQ, LIKE (anywhere in the text), LT, GT, LE or GE on its property,
	 * several properties of one filter OR-ed together.
	 */
	protected Criterion[] buildPropertyFilterCriterions(List<PropertyFilter> filters) {
		List<Criterion> criterions = new ArrayList<Criterion>();
		if (filters != null) {
			for (PropertyFilter filter : filters) {
				List<String> names = filter.getPropertyNames();
				if (names.size() == 1) {
					criterions.add(buildCriterion(names.get(0), filter.getMatchValue(), filter.getMatchType()));
				} else {
					Disjunction or = Restrictions.disjunction();
					for (String name : names) {
						or.add(buildCriterion(name, filter.getMatchValue(), filter.getMatchType()));
					}
					criterions.add(or);
				}
			}
		}
		return criterions.toArray(new Criterion[criterions.size()]);
	}

	private static Criterion buildCriterion(String property, Object value, PropertyFilter.MatchType matchType) {
		switch (matchType) {
		case LIKE:
			return Restrictions.like(property, String.valueOf(value), MatchMode.ANYWHERE);
		case LT:
			return Restrictions.lt(property, value);
		case GT:
			return Restrictions.gt(property, value);
		case LE:
			return Restrictions.le(property, value);
		case GE:
			return Restrictions.ge(property, value);
		default:
			return Restrictions.eq(property, value);
		}
	}

	/**
	 * Counts the rows an HQL query returns: its text from the first {@code from} on, without
	 * {@code order by}, under {@code select count(X)} where X is the query's single selected item
	 * ({@code count(*)} when it selects nothing or several items).
	 */
	protected long countHqlResult(String hql, Map<String, ?> values) {
		String text = hql.trim();
		Matcher orderBy = ORDER_BY.matcher(text);
		int cut = -1;
		while (orderBy.find()) {
			cut = orderBy.start();
		}
		if (cut >= 0) {
			text = text.substring(0, cut);
		}
		Matcher from = FROM.matcher(text);
		if (!from.find()) {
			throw new IllegalArgumentException("HQL has no from clause: " + hql);
		}
		String target = "*";
		Matcher select = SELECT.matcher(text.substring(0, from.start()).trim());
		if (select.matches()) {
			String item = select.group(1).trim();
			if (item.indexOf(',') < 0 && !item.toLowerCase().startsWith("new ")) {
				target = item;
			}
		}
		// SpringSide 3 always counts with count(*) over the text after the first lowercase "from",
		// cut at "order by". This stub matches both words in any case and keeps a single selected
		// item, so "select distinct u from User u" is counted as count(distinct u).
		String countHql = "select count(" + target + ") " + text.substring(from.start());
		Number count = findUnique(countHql, values);
		return count == null ? 0 : count.longValue();
	}

	/** Applies the page's first row and size to the query (no paging when the size is below 1). */
	protected Query setPageParameter(Query query, Page<T> page) {
		if (page.getPageSize() > 0) {
			query.setFirstResult(page.getFirst() - 1);
			query.setMaxResults(page.getPageSize());
		}
		return query;
	}

	/** Applies the page's first row and size to the criteria (no paging when the size is below 1). */
	protected Criteria setPageParameter(Criteria criteria, Page<T> page) {
		if (page.getPageSize() > 0) {
			criteria.setFirstResult(page.getFirst() - 1);
			criteria.setMaxResults(page.getPageSize());
		}
		return criteria;
	}
}
