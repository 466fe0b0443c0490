/*
 * Extends the local log model with three large text columns, URL, QUERY_STRING and MESSAGE. Its
 * setters trim input the same way the base model's setters appear to.
 */
package com.bramemex.genpact.framework.persistence.mybatis.model;

public class TSmLocallogWithBLOBs extends TSmLocallog {
    private String URL;

    private String QUERY_STRING;

    private String MESSAGE;

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        // Null stays null; otherwise whitespace is trimmed, so " /a " is stored as "/a".
        this.URL = URL == null ? null : URL.trim();
    }

    public String getQUERY_STRING() {
        return QUERY_STRING;
    }

    public void setQUERY_STRING(String QUERY_STRING) {
        this.QUERY_STRING = QUERY_STRING == null ? null : QUERY_STRING.trim();
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE == null ? null : MESSAGE.trim();
    }
}
