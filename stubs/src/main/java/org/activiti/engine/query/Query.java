// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.query;

import java.util.List;

/**
 * A query whose criteria are all met by its results. An order is ascending unless desc() follows
 * it.
 *
 * @param <T> the query type
 * @param <U> the result type
 */
public interface Query<T extends Query<?, ?>, U> {

	T desc();

	long count();

	/** The one result, null when there is none, an ActivitiException when there are more. */
	U singleResult();

	List<U> list();

	List<U> listPage(int firstResult, int maxResults);
}
