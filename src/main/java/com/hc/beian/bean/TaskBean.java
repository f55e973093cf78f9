/*
 * Gson target for one task's full record, returned by both the task-info and task-check calls. The
 * data object joins three parts: the task itself, the single order taken on it and the list of
 * review steps, and the order and each review step point back to the task through task_id. Every
 * value is kept as a String, so the reader must parse any numeric code.
 */
package com.hc.beian.bean;

import java.util.List;

public class TaskBean {

    /**
     * rows : null
     * result : success
     * errMsg : null
     * total : null
     * data : {"taskOrderInfo":{"cancel_reason":"","evaluation_star":"0","evaluation_content":"","received_user_phone":"","received_date":"","receivedUserName":"","order_status":"0","id":"402881e95e1bb92c015e1bf77be90017","task_id":"8a9d7e7c5e1ba274015e1babfb46000e","received_user_id":"","order_remark":""},"taskCheckInfo":[{"reason":"ok","check_user_id":"402881e95e1b68d2015e1b8bc32a0000","checkDate":"2017-09-07 19:04:49","id":"402881bc5e3e9157015e4120fa190003","result":"通过","task_id":"8a9d7e7c5e1ba274015e1babfb46000e"}],"taskInfo":{"create_date":"2017-09-07 19:01:26","title":"12","content":"12","progress":"12","service_time":"12","contact_phone":"12313232323","service_addr":"12","userTel":"","createUserName":"","create_user_id":"402881e95e1b68d2015e1b8bc32a0000","version":"1504782086114","remark":"12","id":"8a9d7e7c5e1ba274015e1babfb46000e","status":"6"}}
     * totalRecord : null
     * totalPage : null
     * success : true
     */

    public String rows;
    public String result;
    public String errMsg;
    public String total;
    /**
     * data is one object here, not a list as in most beans, so it is null if the reply omits it
     * and its three parts are reached directly.
     */
    public DataBean data;
    public String totalRecord;
    public String totalPage;
    public String success;

    public static class DataBean {
        /**
         * taskOrderInfo : {"cancel_reason":"","evaluation_star":"0","evaluation_content":"","received_user_phone":"","received_date":"","receivedUserName":"","order_status":"0","id":"402881e95e1bb92c015e1bf77be90017","task_id":"8a9d7e7c5e1ba274015e1babfb46000e","received_user_id":"","order_remark":""}
         * taskCheckInfo : [{"reason":"ok","check_user_id":"402881e95e1b68d2015e1b8bc32a0000","checkDate":"2017-09-07 19:04:49","id":"402881bc5e3e9157015e4120fa190003","result":"通过","task_id":"8a9d7e7c5e1ba274015e1babfb46000e"}]
         * taskInfo : {"create_date":"2017-09-07 19:01:26","title":"12","content":"12","progress":"12","service_time":"12","contact_phone":"12313232323","service_addr":"12","userTel":"","createUserName":"","create_user_id":"402881e95e1b68d2015e1b8bc32a0000","version":"1504782086114","remark":"12","id":"8a9d7e7c5e1ba274015e1babfb46000e","status":"6"}
         */

        public TaskOrderInfoBean taskOrderInfo;
        public TaskInfoBean taskInfo;
        /**
         * Review history as a list; it is null when the key is absent and empty when the server
         * sends an empty array.
         */
        public List<TaskCheckInfo> taskCheckInfo;

        public static class TaskInfoBean {
            /**
             * create_date : 2017-09-07 19:01:26
             * title : 12
             * content : 12
             * progress : 12
             * service_time : 12
             * contact_phone : 12313232323
             * service_addr : 12
             * userTel :
             * createUserName :
             * create_user_id : 402881e95e1b68d2015e1b8bc32a0000
             * version : 1504782086114
             * remark : 12
             * id : 8a9d7e7c5e1ba274015e1babfb46000e
             * status : 6
             */

            public String create_date;
            public String title;
            public String content;
            public String progress;
            public String service_time;
            public String contact_phone;
            public String service_addr;
            public String userTel;
            public String createUserName;
            public String create_user_id;
            /**
             * version is a long numeric string that exceeds int range, since 1504782086114 is
             * larger than 2147483647, so numeric use needs Long.parseLong.
             */
            public String version;
            public String remark;
            public String id;
            /**
             * status is a code string, "6" in the sample; Integer.parseInt on it throws
             * NumberFormatException if an empty string arrives.
             */
            public String status;
        }

        public static class TaskOrderInfoBean {
            /**
             * cancel_reason :
             * evaluation_star : 0
             * evaluation_content :
             * received_user_phone :
             * received_date :
             * receivedUserName :
             * order_status : 0
             * id : 402881e95e1bb92c015e1bf77be90017
             * task_id : 8a9d7e7c5e1ba274015e1babfb46000e
             * received_user_id :
             * order_remark :
             */

            public String cancel_reason;
            /**
             * evaluation_star is text such as "0" and needs parsing before numeric use; an empty
             * string would make Integer.parseInt fail.
             */
            public String evaluation_star;
            public String evaluation_content;
            public String received_user_phone;
            public String received_date;
            public String receivedUserName;
            /**
             * order_status is a separate code string ("0" in the sample), independent of
             * taskInfo.status, so the two must be read separately.
             */
            public String order_status;
            public String id;
            /**
             * task_id links this order to taskInfo.id; in the sample both hold the same value.
             */
            public String task_id;
            public String received_user_id;
            public String order_remark;
        }

        public static class TaskCheckInfo {
            /**
             * reason : ok
             * check_user_id : 402881e95e1b68d2015e1b8bc32a0000
             * checkDate : 2017-09-07 19:04:49
             * id : 402881bc5e3e9157015e4120fa190003
             * result : 通过
             * task_id : 8a9d7e7c5e1ba274015e1babfb46000e
             */

            public String reason;
            public String check_user_id;
            public String checkDate;
            public String id;
            public String result;
            /**
             * task_id ties each review entry to taskInfo.id as well.
             */
            public String task_id;
        }
    }
}
