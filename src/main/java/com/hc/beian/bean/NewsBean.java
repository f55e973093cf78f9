/*
 * Gson target for a news list reply: envelope strings plus a list of articles, each described only
 * by text fields.
 */
package com.hc.beian.bean;

import java.util.List;

public class NewsBean {

    /**
     * rows : null
     * result : success
     * errMsg : null
     * total : null
     * data : [{"video":"","type":"1","create_date":"2017-08-07 17:27:07","title":"333123","day":"07","picUrl":"","channel_id":"8a9da80955dd2e9f0155dd2fc8e2006a","picUrl_bf":"","status":"1","id":"8a9d7e7c55e4712b0155e472496c0001","content":"<p>ggfdgfd<\/p>"},{"video":"","type":"3","create_date":"2017-08-07 17:24:46","title":"飞飞飞","day":"07","picUrl":"","channel_id":"8a9da80955dd2e9f0155dd2ff415006d","picUrl_bf":"","status":"1","id":"8a9d7e7c55e471210155e470e35d0000","content":"<p>写备用发<\/p>"}]
     * totalRecord : null
     * totalPage : null
     * success : true
     */

    public String rows;
    /**
     * Envelope fields are Strings, so JSON nulls stay null and reading success means comparing
     * text such as "true", not a boolean.
     */
    public String result;
    public String errMsg;
    public String total;
    public String totalRecord;
    public String totalPage;
    public String success;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * video :
         * type : 1
         * create_date : 2017-08-07 17:27:07
         * title : 333123
         * day : 07
         * picUrl :
         * channel_id : 8a9da80955dd2e9f0155dd2fc8e2006a
         * picUrl_bf :
         * status : 1
         * id : 8a9d7e7c55e4712b0155e472496c0001
         * content : <p>ggfdgfd</p>
         */

        public String video;
        public String type;
        public String create_date;
        public String title;
        public String day;
        public String picUrl;
        public String channel_id;
        public String picUrl_bf;
        public String status;
        public String id;
        /**
         * content holds HTML markup, such as a paragraph tag around the text, so it needs an
         * HTML-aware view or stripping before plain display.
         */
        public String content;
        /**
         * channelName and attachment_url are not in the sample reply; Gson fills them only when
         * the server sends those keys, and otherwise they stay null.
         */
        public String channelName;
        public String attachment_url;

    }
}
