/*
 * MyBatis mapper for TSmDatasource rows; each method is matched to a mapped statement by its
 * qualified name. TSmDatasourceExample carries the where-criteria for the ByExample calls. The int
 * results are the row counts MyBatis reports.
 */
package com.bramemex.genpact.framework.persistence.mybatis.dao;

import com.bramemex.genpact.framework.persistence.mybatis.model.TSmDatasource;
import com.bramemex.genpact.framework.persistence.mybatis.model.TSmDatasourceExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TSmDatasourceMapper {
    int countByExample(TSmDatasourceExample example);

    int deleteByExample(TSmDatasourceExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TSmDatasource record);

    int insertSelective(TSmDatasource record);

    List<TSmDatasource> selectByExample(TSmDatasourceExample example);

    TSmDatasource selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TSmDatasource record, @Param("example") TSmDatasourceExample example);

    int updateByExample(@Param("record") TSmDatasource record, @Param("example") TSmDatasourceExample example);

    int updateByPrimaryKeySelective(TSmDatasource record);

    int updateByPrimaryKey(TSmDatasource record);
}
