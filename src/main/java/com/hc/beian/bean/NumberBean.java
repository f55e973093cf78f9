package com.hc.beian.bean;

import java.util.List;

/**
 * Unlike most beans, total, totalRecord and totalPage are ints here. A JSON null leaves them 0.
 */
public class NumberBean {

    /**
     * totalRecord : 0
     * rows : null
     * success : true
     * totalPage : 0
     * result : success
     * errMsg : null
     * total : 0
     * data : [{"num":"0"}]
     */

    public int totalRecord;
    public String rows;
    public String success;
    public int totalPage;
    public String result;
    public String errMsg;
    public int total;
    public List<DataBean> data;

    /**
     * num is a String such as "0". Parse it before doing arithmetic.
     */
    public static class DataBean {
        /**
         * num : 0
         */

        public String num;
    }
}
