package com.hc.beian.bean;

import java.util.List;

/**
 * Reply to getNewsList_search. Items lack NewsBean's video, day, picUrl and picUrl_bf.
 */
public class SearchBean {

    /**
     * rows : null
     * result : success
     * errMsg : null
     * total : null
     * totalRecord : null
     * totalPage : null
     * success : true
     * data : [{"attachment_url":"","type":"3","create_date":"2017-08-12 15:55:35","title":"新闻","channel_id":"402881d15da8f2dd015da8f2f474000a","status":"","id":"402881d15db13723015db13752110006","content":"<p>测试内容<\/p>"}]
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
         * attachment_url :
         * type : 3
         * create_date : 2017-08-12 15:55:35
         * title : 新闻
         * channel_id : 402881d15da8f2dd015da8f2f474000a
         * status :
         * id : 402881d15db13723015db13752110006
         * content : <p>测试内容</p>
         */

        public String attachment_url;
        public String type;
        public String create_date;
        public String title;
        public String channel_id;
        /**
         * status may be an empty string, as in the sample.
         */
        public String status;
        public String id;
        /**
         * content holds HTML markup, e.g. <p>测试内容</p>.
         */
        public String content;
    }
}
