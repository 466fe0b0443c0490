/*
 * MyBatis mapper for TSmLog rows. It has no ByPrimaryKey methods, so rows are counted, read,
 * changed and deleted only through TSmLogExample criteria.
 */
package com.bramemex.genpact.framework.persistence.mybatis.dao;

import com.bramemex.genpact.framework.persistence.mybatis.model.TSmLog;
import com.bramemex.genpact.framework.persistence.mybatis.model.TSmLogExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TSmLogMapper {
    int countByExample(TSmLogExample example);

    int deleteByExample(TSmLogExample example);

    int insert(TSmLog record);

    int insertSelective(TSmLog record);

    /**
     * Both select variants return TSmLog, unlike the local log mapper, which uses a separate
     * WithBLOBs type.
     */
    List<TSmLog> selectByExampleWithBLOBs(TSmLogExample example);

    List<TSmLog> selectByExample(TSmLogExample example);

    int updateByExampleSelective(@Param("record") TSmLog record, @Param("example") TSmLogExample example);

    int updateByExampleWithBLOBs(@Param("record") TSmLog record, @Param("example") TSmLogExample example);

    int updateByExample(@Param("record") TSmLog record, @Param("example") TSmLogExample example);
}
