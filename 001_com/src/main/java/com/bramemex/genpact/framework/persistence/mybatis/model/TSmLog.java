/*
 * Plain bean with no persistence annotations; its eleven string fields carry the same columns as
 * the JPA key LogId, named as the upper-case columns. Because trimming happens on the way in, a
 * value of only spaces is stored as an empty string, and two rows that differ only in surrounding
 * whitespace hold the same values here.
 */
package com.bramemex.genpact.framework.persistence.mybatis.model;

/**
 * A row of t_sm_log as TSmLogMapper reads it. Setters trim surrounding whitespace and keep null as null.
 */
public class TSmLog {
    private String APP_NAME;

    private String SESSION_ID;

    private String IP;

    private String PORT;

    /**
     * TIME_STAMP is kept as text; no date parsing happens, so ordering by it goes by characters.
     */
    private String TIME_STAMP;

    private String OPERATION;

    private String CLASS;

    private String METHOD;

    private String LOG_LEVEL;

    private String URI;

    private String MESSAGE;

    public String getAPP_NAME() {
        return APP_NAME;
    }

    /**
     * Example: setAPP_NAME("  app ") stores "app"; setAPP_NAME(null) stores null instead of
     * throwing, since trim is only called on a non-null value.
     */
    public void setAPP_NAME(String APP_NAME) {
        this.APP_NAME = APP_NAME == null ? null : APP_NAME.trim();
    }

    public String getSESSION_ID() {
        return SESSION_ID;
    }

    public void setSESSION_ID(String SESSION_ID) {
        this.SESSION_ID = SESSION_ID == null ? null : SESSION_ID.trim();
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP == null ? null : IP.trim();
    }

    public String getPORT() {
        return PORT;
    }

    public void setPORT(String PORT) {
        this.PORT = PORT == null ? null : PORT.trim();
    }

    public String getTIME_STAMP() {
        return TIME_STAMP;
    }

    public void setTIME_STAMP(String TIME_STAMP) {
        this.TIME_STAMP = TIME_STAMP == null ? null : TIME_STAMP.trim();
    }

    public String getOPERATION() {
        return OPERATION;
    }

    public void setOPERATION(String OPERATION) {
        this.OPERATION = OPERATION == null ? null : OPERATION.trim();
    }

    public String getCLASS() {
        return CLASS;
    }

    public void setCLASS(String CLASS) {
        this.CLASS = CLASS == null ? null : CLASS.trim();
    }

    public String getMETHOD() {
        return METHOD;
    }

    public void setMETHOD(String METHOD) {
        this.METHOD = METHOD == null ? null : METHOD.trim();
    }

    public String getLOG_LEVEL() {
        return LOG_LEVEL;
    }

    public void setLOG_LEVEL(String LOG_LEVEL) {
        this.LOG_LEVEL = LOG_LEVEL == null ? null : LOG_LEVEL.trim();
    }

    public String getURI() {
        return URI;
    }

    public void setURI(String URI) {
        this.URI = URI == null ? null : URI.trim();
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    /**
     * MESSAGE is trimmed too, so leading indentation or trailing line breaks in a message are
     * dropped.
     */
    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE == null ? null : MESSAGE.trim();
    }
}
