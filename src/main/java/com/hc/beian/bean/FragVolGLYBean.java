package com.hc.beian.bean;

/**
 * Only data is mapped. The result key shown in the sample is skipped by Gson.
 */
public class FragVolGLYBean {

    /**
     * result : success
     * data : {"num":"3","title":"4","time":""}
     */

    public Data data;

    public static class Data {
        /**
         * num : 3
         * title : 4
         * time :
         */

        public String num;
        public String title;
        public String time;
    }
}
