/*
 * Gson target for a list of articles read from the news-list endpoint, with items that match
 * NewsBean's field for field plus a select flag. Envelope fields are text, and each item keeps its
 * HTML body in content.
 */
package com.hc.beian.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class is not Serializable while DataBean is, so single items can go through Java
 * serialization but the whole reply object cannot.
 */
public class WmfcListBean {

    /**
     * rows : null
     * result : success
     * errMsg : null
     * total : null
     * data : [{"video":"","type":"1","create_date":"2017-08-11 10:51:38","title":"安徽武汉、九通高速公路新建安庆长江公","day":"11","picUrl":"","channel_id":"402881d15da8f2dd015da92aa133001c","picUrl_bf":"","status":"1","id":"402881d15da9b6e1015da9b7c5d9000d","content":"<p>安徽武汉、九通高速公路新建安庆长江公<\/p>"},{"video":"","type":"1","create_date":"2017-08-11 10:51:22","title":"哈尔滨绥芬河高速公路伊春至绥滨段公路新","day":"11","picUrl":"","channel_id":"402881d15da8f2dd015da92aa133001c","picUrl_bf":"","status":"3","id":"402881d15da9b6e1015da9b799740009","content":"<p>哈尔滨绥芬河高速公路伊春至绥滨段公路新<\/p>"},{"video":"","type":"1","create_date":"2017-08-11 10:50:59","title":"哈尔滨绥芬河高速公路伊春至绥滨段公路新","day":"11","picUrl":"","channel_id":"402881d15da8f2dd015da92aa133001c","picUrl_bf":"","status":"1","id":"402881d15da9b6e1015da9b772440004","content":"<p>哈尔滨绥芬河高速公路伊春至绥滨段公路新<\/p>"},{"video":"","type":"1","create_date":"2017-08-11 10:50:28","title":"ggf","day":"11","picUrl":"","channel_id":"402881d15daa2f2c015daa317ad00012","picUrl_bf":"","status":"1","id":"402881d15daa35a6015daa37a0b30017","content":"<p>hht<\/p>"},{"video":"","type":"3","create_date":"2017-08-09 16:09:23","title":"政策","day":"09","picUrl":"","channel_id":"402881d15da8f2dd015da8f2f6b0000f","picUrl_bf":"","status":"1","id":"402881d15da99f30015da99fef0c000c","content":"<p>都笑话<\/p>"},{"video":"","type":"1","create_date":"2017-08-07 17:27:07","title":"333123","day":"07","picUrl":"","channel_id":"8a9da80955dd2e9f0155dd2fc8e2006a","picUrl_bf":"","status":"1","id":"8a9d7e7c55e4712b0155e472496c0001","content":"<p>ggfdgfd<\/p>"},{"video":"","type":"3","create_date":"2017-08-07 17:24:46","title":"飞飞飞","day":"07","picUrl":"","channel_id":"8a9da80955dd2e9f0155dd2ff415006d","picUrl_bf":"","status":"1","id":"8a9d7e7c55e471210155e470e35d0000","content":"<p>写备用发<\/p>"}]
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
    /**
     * success is the string "true" in the sample and null when the reply omits it, so
     * "true".equals(success) avoids a NullPointerException.
     */
    public String success;
    /**
     * Articles in the order the server sends them; null when the reply has no data key.
     */
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        /**
         * video :
         * type : 1
         * create_date : 2017-08-11 10:51:38
         * title : 安徽武汉、九通高速公路新建安庆长江公
         * day : 11
         * picUrl :
         * channel_id : 402881d15da8f2dd015da92aa133001c
         * picUrl_bf :
         * status : 1
         * id : 402881d15da9b6e1015da9b7c5d9000d
         * content : <p>安徽武汉、九通高速公路新建安庆长江公</p>
         */

        public String video;
        public String type;
        public String create_date;
        public String title;
        public String day;
        public String picUrl;
        public String channel_id;
        public String picUrl_bf;
        /**
         * status is a code string; the sample holds both "1" and "3" within one list, so not every
         * entry can be assumed to share one value.
         */
        public String status;
        public String id;
        public String content;
        public String channelName;
        public String attachment_url;
        /**
         * select is absent from the JSON, so Gson leaves it false; code can toggle it per item,
         * and it travels with the item through serialization because DataBean is Serializable.
         */
        public boolean select;
    }
}
