package com.bramemex.genpact.framework.persistence.mybatis.model;

/**
 * Criteria for TSmLocallogMapper; only the mapper interface names it.
 */
public class TSmLocallogExample {
}
