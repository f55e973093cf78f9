package com.hc.beian.bean;

import java.util.List;

public class ScoreListBean {

    /**
     * totalRecord : 9
     * rows : null
     * success : true
     * totalPage : 1
     * result : success
     * errMsg : null
     * total : 9
     */

    public String result;
    public Object rows;
    public String errMsg;
    public int total;
    public int totalRecord;
    public int totalPage;
    /**
     * Unlike most beans, success is a boolean and the counts are ints, so a null count reads as 0.
     */
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * create_user_id : ff8080815b725b65015b73b8fefd00a7
         * name : 姓名1
         * pjf : 21
         */

        public String create_user_id;
        public String name;
        /**
         * pjf is an int, e.g. 21. A quoted whole number still parses, but a fraction does not.
         */
        public int pjf;
    }
}
