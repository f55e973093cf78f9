package com.hc.beian.bean;

public class VersionBean {

    /**
     * rows : null
     * errMsg : null
     * total : 1
     * data : {"id":"402881e162a2de820162a2e01d860005","url":"","version":"1507106768233"}
     * totalRecord : 1
     * result : success
     * totalPage : 1
     * success : true
     */

    public String rows;
    public String errMsg;
    public int total;
    public DataBean data;
    public int totalRecord;
    public String result;
    public int totalPage;
    public boolean success;

    public static class DataBean {
        /**
         * id : 402881e162a2de820162a2e01d860005
         * url :
         * version : 1507106768233
         */

        public String id;
        /**
         * url may be an empty string, as in the sample.
         */
        public String url;
        /**
         * version is a digit string, e.g. 1507106768233. Compare versions with Long.parseLong,
         * since text comparison goes wrong when lengths differ.
         */
        public String version;
    }
}
