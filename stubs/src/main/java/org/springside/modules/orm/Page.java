// Stand-in for SpringSide 3 (org.springside.modules), written for this project's callers.
package org.springside.modules.orm;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * One page of a query: the request (page number, size, sort, whether to count) and the answer
 * (rows and total count).
 *
 * @param <T> row type
 */
public class Page<T> {

	public static final String ASC = "asc";
	public static final String DESC = "desc";

	private int pageNo = 1;
	private int pageSize = -1;
	private String orderBy;
	private String order;
	private boolean autoCount = true;
	private long totalCount = 0;
	private List<T> result = new ArrayList<T>();

	public Page(int pageSize) {
		this.pageSize = pageSize;
	}

	/** Numbers below 1 are taken as 1. */
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo < 1 ? 1 : pageNo;
	}

	/** Rows per page; below 1 means "no paging". */
	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * 1-based number of the first row of this page, e.g. 11 for page 2 of size 10
	 * (ProcdefService subtracts 1 to get an offset).
	 */
	public int getFirst() {
		return (pageNo - 1) * Math.max(pageSize, 0) + 1;
	}

	/** Sort properties, comma-separated; may be null. */
	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	/** Sort directions ("asc"/"desc"), comma-separated, one per orderBy entry; may be null. */
	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		// Only lower-cases the value, unlike SpringSide's Page, which also throws
		// IllegalArgumentException when an entry is neither asc nor desc.
		this.order = order == null ? null : order.toLowerCase();
	}

	/** True when both orderBy and order are non-blank. */
	public boolean isOrderBySetted() {
		return StringUtils.isNotBlank(orderBy) && StringUtils.isNotBlank(order);
	}

	/** Whether the query also counts all matching rows (default true). */
	public boolean isAutoCount() {
		return autoCount;
	}

	/** Total number of matching rows; 0 until counted. */
	public long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}

	/** Rows of this page, never null. */
	public List<T> getResult() {
		return result;
	}

	public void setResult(List<T> result) {
		this.result = result == null ? new ArrayList<T>() : result;
	}
}
