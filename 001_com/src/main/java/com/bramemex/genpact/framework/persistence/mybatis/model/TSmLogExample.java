package com.bramemex.genpact.framework.persistence.mybatis.model;

/**
 * What TSmLogMapper.selectByExample reads of t_sm_log: every row, distinct or not, in the given order.
 */
public class TSmLogExample {
    /**
     * Null until set. The mapper's SQL takes it as it is.
     */
    protected String orderByClause;

    /**
     * False by default, so rows come back as stored, duplicates included.
     */
    protected boolean distinct;

    public String getOrderByClause() {
        return orderByClause;
    }

    /**
     * Pasted into the SQL as it is, e.g. "TIME_STAMP desc".
     */
    public void setOrderByClause(String orderByClause) {
        this.orderByClause = orderByClause;
    }

    public boolean isDistinct() {
        return distinct;
    }

    public void setDistinct(boolean distinct) {
        this.distinct = distinct;
    }
}
