/*
 * MyBatis mapper for TSmQuerystring rows, offering key-based and TSmQuerystringExample-based
 * select, update and delete plus inserts. Integer keys and int row counts follow the same pattern
 * as the other mappers.
 */
package com.bramemex.genpact.framework.persistence.mybatis.dao;

import com.bramemex.genpact.framework.persistence.mybatis.model.TSmQuerystring;
import com.bramemex.genpact.framework.persistence.mybatis.model.TSmQuerystringExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TSmQuerystringMapper {
    int countByExample(TSmQuerystringExample example);

    int deleteByExample(TSmQuerystringExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TSmQuerystring record);

    int insertSelective(TSmQuerystring record);

    List<TSmQuerystring> selectByExample(TSmQuerystringExample example);

    /**
     * Looks up a row by its Integer key.
     */
    TSmQuerystring selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TSmQuerystring record, @Param("example") TSmQuerystringExample example);

    int updateByExample(@Param("record") TSmQuerystring record, @Param("example") TSmQuerystringExample example);

    int updateByPrimaryKeySelective(TSmQuerystring record);

    int updateByPrimaryKey(TSmQuerystring record);
}
