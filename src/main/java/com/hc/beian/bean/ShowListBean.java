/*
 * Gson target for a list of short items, each with an id, a title and a timestamp kept as text.
 */
package com.hc.beian.bean;

import java.util.List;

/**
 * Unlike the other list beans it has no success or errMsg field, so only result shows whether the
 * call worked; Gson ignores extra keys in the reply.
 */
public class ShowListBean {

    /**
     * result : success
     * data : [{"id":"402881e6533562440153357b08fd0003","title":"4gg44","time":"2017-04-05 10:17:46"},{"id":"402881e653a0cff40153a0d0602c04a3","title":"huanxing","time":"2017-04-27 16:50:08"},{"id":"402881e653a99b400153a99c464601fd","title":"123134","time":"2017-04-28 16:42:32"},{"id":"402881e653b1fbf90153b1fe7c680001","title":"ygyg","time":"2017-04-28 17:40:19"},{"id":"402881e653b201840153b20418340000","title":"7879","time":"2017-04-28 17:41:45"},{"id":"402881e653b50adb0153b50dc14c0000","title":"\u201c大干三五七 奋进谱新篇\u201d书写不凡篇章","time":"2017-04-28 17:27:54"},{"id":"402881e653c29da60153c29e4e8a0005","title":"453453","time":"2017-05-02 17:12:59"},{"id":"402881e653d78aaa0153d7d59b6d0002","title":"发万达了解数据考考你大武口","time":"2017-05-08 16:39:17"},{"id":"402881e653d78aaa0153d7d59c1b0003","title":"发万达了解数据考考你大武口","time":"2017-05-08 16:39:17"},{"id":"402881e65419e63d0154219bc64b0037","title":"mvp等级","time":"2017-05-26 14:42:57"}]
     */

    public String result;
    public List<Data> data;

    public static class Data {
        /**
         * id : 402881e6533562440153357b08fd0003
         * title : 4gg44
         * time : 2017-04-05 10:17:46
         */

        public String id;
        public String title;
        /**
         * time is a plain string in year-month-day hour:minute:second form in the sample, so
         * sorting or date math requires parsing it first.
         */
        public String time;
    }
}
