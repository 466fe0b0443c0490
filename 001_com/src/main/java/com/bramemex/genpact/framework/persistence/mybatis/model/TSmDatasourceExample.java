package com.bramemex.genpact.framework.persistence.mybatis.model;

/**
 * Criteria for TSmDatasourceMapper; only the mapper interface names it.
 */
public class TSmDatasourceExample {
}
