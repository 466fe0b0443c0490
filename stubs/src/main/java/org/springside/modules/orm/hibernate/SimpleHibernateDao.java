// Stand-in for SpringSide 3 (org.springside.modules), written for this project's callers.
package org.springside.modules.orm.hibernate;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.Assert;

/**
 * Typed Hibernate DAO over the current session of the injected SessionFactory.
 *
 * @param <T> entity type
 * @param <PK> identifier type
 */
public class SimpleHibernateDao<T, PK extends Serializable> {

	protected SessionFactory sessionFactory;

	protected Class<T> entityClass;

	/**
	 * For subclasses such as {@code UserDao extends HibernateDao<User, Integer>}: the entity
	 * class is the first type argument given to a generic superclass, found by walking up from
	 * the runtime class (so generic intermediates and CGLIB subclasses are passed over).
	 */
	@SuppressWarnings("unchecked")
	public SimpleHibernateDao() {
		for (Class<?> c = getClass(); c != null && c != SimpleHibernateDao.class; c = c.getSuperclass()) {
			Type type = c.getGenericSuperclass();
			if (type instanceof ParameterizedType) {
				Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
				if (arg instanceof Class) {
					entityClass = (Class<T>) arg;
					return;
				}
			}
		}
		// SpringSide 3's ReflectionUtils reads only the direct superclass and falls back to
		// Object.class with a warning. This stub walks up the hierarchy and throws instead.
		throw new IllegalStateException(getClass().getName() + " does not give its entity class as a type argument");
	}

	public SimpleHibernateDao(SessionFactory sessionFactory, Class<T> entityClass) {
		this.sessionFactory = sessionFactory;
		this.entityClass = entityClass;
	}

	@Autowired
	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	/** The session bound to the current transaction. */
	public Session getSession() {
		return sessionFactory.getCurrentSession();
	}

	/** Inserts or updates. */
	public void save(T entity) {
		Assert.notNull(entity, "entity must not be null");
		getSession().saveOrUpdate(entity);
	}

	public void delete(T entity) {
		Assert.notNull(entity, "entity must not be null");
		getSession().delete(entity);
	}

	/** Deletes the entity with this id; does nothing when there is none. */
	public void delete(PK id) {
		Assert.notNull(id, "id must not be null");
		T entity = get(id);
		if (entity != null) {
			delete(entity);
		}
	}

	/** The entity with this id, or null. */
	@SuppressWarnings("unchecked")
	public T get(PK id) {
		Assert.notNull(id, "id must not be null");
		return (T) getSession().get(entityClass, id);
	}

	@SuppressWarnings("unchecked")
	public List<T> getAll() {
		return createCriteria().list();
	}

	/** Entities whose property equals the value. */
	public List<T> findBy(String propertyName, Object value) {
		Assert.hasText(propertyName, "propertyName must not be blank");
		return find(Restrictions.eq(propertyName, value));
	}

	/** The one entity whose property equals the value, or null. */
	public T findUniqueBy(String propertyName, Object value) {
		Assert.hasText(propertyName, "propertyName must not be blank");
		return findUnique(Restrictions.eq(propertyName, value));
	}

	/** Entities with these ids (an empty list for no ids). */
	public List<T> findByIds(List<PK> ids) {
		if (ids == null || ids.isEmpty()) {
			return new ArrayList<T>();
		}
		return find(Restrictions.in(getIdName(), ids));
	}

	/** Runs an HQL query with named parameters. */
	@SuppressWarnings("unchecked")
	public <X> List<X> find(String hql, Map<String, ?> values) {
		return createQuery(hql, values).list();
	}

	@SuppressWarnings("unchecked")
	public <X> X findUnique(String hql, Map<String, ?> values) {
		return (X) createQuery(hql, values).uniqueResult();
	}

	/** Entities matching all the criteria. */
	@SuppressWarnings("unchecked")
	public List<T> find(Criterion... criterions) {
		return createCriteria(criterions).list();
	}

	/** The one entity matching all the criteria, or null. */
	@SuppressWarnings("unchecked")
	public T findUnique(Criterion... criterions) {
		return (T) createCriteria(criterions).uniqueResult();
	}

	/**
	 * An HQL query with the named parameters it declares bound from the map (other keys are
	 * ignored); collections and arrays are bound as lists for {@code in (:name)}.
	 */
	public Query createQuery(String hql, Map<String, ?> values) {
		Assert.hasText(hql, "hql must not be blank");
		Query query = getSession().createQuery(hql);
		if (values != null) {
			Set<String> declared = new HashSet<String>(Arrays.asList(query.getNamedParameters()));
			for (Map.Entry<String, ?> e : values.entrySet()) {
				if (!declared.contains(e.getKey())) {
					continue;
				}
				Object v = e.getValue();
				if (v instanceof Collection) {
					query.setParameterList(e.getKey(), (Collection<?>) v);
				} else if (v instanceof Object[]) {
					query.setParameterList(e.getKey(), (Object[]) v);
				} else {
					query.setParameter(e.getKey(), v);
				}
			}
		}
		return query;
	}

	/** A Criteria on the entity class with all the criteria added. */
	public Criteria createCriteria(Criterion... criterions) {
		Criteria criteria = getSession().createCriteria(entityClass);
		for (Criterion c : criterions) {
			criteria.add(c);
		}
		return criteria;
	}

	/**
	 * True when newValue is null or equals oldValue (the value is not being changed), or when no
	 * entity has newValue in that property.
	 */
	public boolean isPropertyUnique(String propertyName, Object newValue, Object oldValue) {
		if (newValue == null || newValue.equals(oldValue)) {
			return true;
		}
		return findUniqueBy(propertyName, newValue) == null;
	}

	/** Name of the entity's identifier property, from the Hibernate mapping. */
	public String getIdName() {
		return sessionFactory.getClassMetadata(entityClass).getIdentifierPropertyName();
	}
}
