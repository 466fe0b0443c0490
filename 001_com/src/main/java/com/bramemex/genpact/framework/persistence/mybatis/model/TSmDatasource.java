package com.bramemex.genpact.framework.persistence.mybatis.model;

/**
 * A row of t_sm_datasource; only the mapper interface names it.
 */
public class TSmDatasource {
}
