package com.hc.beian.bean;

import java.util.List;

/**
 * Reply to IndexApiService.getTaskList. Every field is a String, so a JSON null leaves it null.
 */
public class FragVolBXBean {

    /**
     * rows : null
     * result : success
     * errMsg : null
     * total : null
     * data : [{"create_date":"2017-08-11 16:28:25","title":"拿水杯","contact_phone":"11111111111","service_addr":"XX路XX号","version":"1502440105518","remark":"Ff ","service_time":"9","status":"1","progress":"","id":"402881d15dadb3cb015dadb3f5360001","content":"给我一个水杯"},{"create_date":"2017-08-11 16:31:30","title":"吃东西12","contact_phone":"","service_addr":"XX路XX号","version":"1502440289284","remark":"Ff ","service_time":"10月","status":"1","progress":"","id":"402881d15dadb3cb015dadb4ff950002","content":"我想吃东西"},{"create_date":"2017-08-11 16:45:42","title":"dbbd距离","contact_phone":"","service_addr":"XX路XX号","version":"","remark":"Ff ","service_time":"9月","status":"1","progress":"","id":"402881d15dadb3cb015dadb8446c0004","content":"没消化"}]
     * totalRecord : null
     * totalPage : null
     * success : true
     */
    public String rows;
    public String result;
    public String errMsg;
    public String total;
    public String totalRecord;
    public String totalPage;
    public String success;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * create_date : 2017-08-11 16:28:25
         * title : 拿水杯
         * contact_phone : 11111111111
         * service_addr : XX路XX号
         * version : 1502440105518
         * remark : Ff
         * service_time : 9
         * status : 1
         * progress :
         * id : 402881d15dadb3cb015dadb3f5360001
         * content : 给我一个水杯
         */

        public String create_date;
        public String title;
        public String contact_phone;
        public String service_addr;
        /**
         * version may be an empty string, as in the third sample. Otherwise it is a digit string
         * such as 1502440105518.
         */
        public String version;
        public String remark;
        /**
         * service_time is free text: the samples hold "9", "10月" and "9月", so it cannot be relied
         * on to parse as a number.
         */
        public String service_time;
        public String status;
        public String progress;
        public String id;
        public String content;
        /**
         * create_user_id is not in the sample reply and stays null when the server omits it.
         */
        public String create_user_id;
    }
}
