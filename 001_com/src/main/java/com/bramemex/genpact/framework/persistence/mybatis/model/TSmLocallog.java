package com.bramemex.genpact.framework.persistence.mybatis.model;

/**
 * The columns of t_sm_locallog without its large text ones; the mapper interface names it, nothing reads it.
 */
public class TSmLocallog {
}
