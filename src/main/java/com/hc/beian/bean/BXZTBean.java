package com.hc.beian.bean;

/**
 * success is kept as a String, so the sample's JSON true is read by Gson as the text "true".
 * Compare it with equals.
 */
public class BXZTBean {

    /**
     * success : true
     * data : {"zp_dd":"","fw_type":"","zp_name":"","pj":"","name":"志愿行","title":"政策咨询","phone":"","px_content":"","zp_time":12593291325,"id":"0deb2e77","px_num":"","content":"拿不拿","location":"111"}
     * result : success
     */

    public String success;
    public Data data;
    public String result;

    public static class Data {
        /**
         * zp_dd :
         * fw_type :
         * zp_name :
         * pj :
         * name : 志愿行
         * title : 政策咨询
         * phone :
         * px_content :
         * zp_time : 12593291325
         * id : 0deb2e77
         * px_num :
         * content : 拿不拿
         * location : 111
         */

        public String zp_dd;
        public String fw_type;
        public String zp_name;
        public String pj;
        public String name;
        public String title;
        public String phone;
        public String px_content;
        /**
         * zp_time is a String although the sample sends a number. Gson stores a JSON number in a
         * String field as its text, e.g. "12593291325".
         */
        public String zp_time;
        public String id;
        public String px_num;
        public String content;
        public String location;
    }
}
