package com.hc.beian.bean;

/**
 * Shared reply for calls whose payload is not read. Every field is a String, so a JSON null stays
 * null.
 */
public class ResultBean {

    /**
     * rows : null
     * result : success
     * errMsg : null
     * total : null
     * totalRecord : null
     * totalPage : null
     * success : true
     * data : {}
     */

    public String rows;
    public String result;
    public String errMsg;
    public String total;
    public String totalRecord;
    public String totalPage;
    public String success;
    public String data;

}
