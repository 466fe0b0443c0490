/*
 * Model for one query-string parameter row: a PARAM name and VALUE, tied to a log row by LOG_ID.
 */
package com.bramemex.genpact.framework.persistence.mybatis.model;

public class TSmQuerystring {
    private Integer QUERY_ID;

    /**
     * Holds the id of the log row this parameter belongs to.
     */
    private Integer LOG_ID;

    private String PARAM;

    private String VALUE;

    public Integer getQUERY_ID() {
        return QUERY_ID;
    }

    public void setQUERY_ID(Integer QUERY_ID) {
        this.QUERY_ID = QUERY_ID;
    }

    public Integer getLOG_ID() {
        return LOG_ID;
    }

    public void setLOG_ID(Integer LOG_ID) {
        this.LOG_ID = LOG_ID;
    }

    public String getPARAM() {
        return PARAM;
    }

    public void setPARAM(String PARAM) {
        // Trims surrounding whitespace and keeps null as null: " page " becomes "page".
        this.PARAM = PARAM == null ? null : PARAM.trim();
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE == null ? null : VALUE.trim();
    }
}
