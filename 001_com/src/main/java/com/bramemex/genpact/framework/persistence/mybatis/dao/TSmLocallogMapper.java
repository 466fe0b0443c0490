/*
 * MyBatis mapper for local log rows, split into two row types: TSmLocallog, and
 * TSmLocallogWithBLOBs, which adds URL, QUERY_STRING and MESSAGE. Each WithBLOBs method takes or
 * returns the wider type. The other example-based select and update use the base type.
 */
package com.bramemex.genpact.framework.persistence.mybatis.dao;

import com.bramemex.genpact.framework.persistence.mybatis.model.TSmLocallog;
import com.bramemex.genpact.framework.persistence.mybatis.model.TSmLocallogExample;
import com.bramemex.genpact.framework.persistence.mybatis.model.TSmLocallogWithBLOBs;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TSmLocallogMapper {
    int countByExample(TSmLocallogExample example);

    int deleteByExample(TSmLocallogExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TSmLocallogWithBLOBs record);

    int insertSelective(TSmLocallogWithBLOBs record);

    /**
     * Returns the wider type, so the large text fields can be filled; selectByExample below
     * returns only base TSmLocallog objects.
     */
    List<TSmLocallogWithBLOBs> selectByExampleWithBLOBs(TSmLocallogExample example);

    List<TSmLocallog> selectByExample(TSmLocallogExample example);

    /**
     * Lookup by id returns the wider WithBLOBs type.
     */
    TSmLocallogWithBLOBs selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TSmLocallogWithBLOBs record, @Param("example") TSmLocallogExample example);

    int updateByExampleWithBLOBs(@Param("record") TSmLocallogWithBLOBs record, @Param("example") TSmLocallogExample example);

    /**
     * Its parameter is the base type, which has no URL, QUERY_STRING or MESSAGE properties.
     */
    int updateByExample(@Param("record") TSmLocallog record, @Param("example") TSmLocallogExample example);

    int updateByPrimaryKeySelective(TSmLocallogWithBLOBs record);

    int updateByPrimaryKeyWithBLOBs(TSmLocallogWithBLOBs record);

    int updateByPrimaryKey(TSmLocallog record);
}
