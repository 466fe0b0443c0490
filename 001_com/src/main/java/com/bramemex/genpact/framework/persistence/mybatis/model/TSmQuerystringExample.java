package com.bramemex.genpact.framework.persistence.mybatis.model;

/**
 * Criteria for TSmQuerystringMapper; only the mapper interface names it.
 */
public class TSmQuerystringExample {
}
