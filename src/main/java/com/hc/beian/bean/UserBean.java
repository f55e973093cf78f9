package com.hc.beian.bean;

import java.util.List;

/**
 * Reply to getLogin and loginApp. The user is in data, a JSON array holding one entry in the
 * sample.
 */
public class UserBean {

    /**
     * rows : null
     * result : success
     * errMsg : null
     * total : null
     * data : [{"adminStatus":"0","createUser":"","lockedState":"0","address":"","name":"xcdxc","volunteerUnit":"","continuousFailureTimes":"0","da":"","volunteerNum":"","email":"","volunteerService":"","volunteerPerson":"","username":"cxd","remark":"","createDate":"2017-10-18 14:00:12","id":"402881ea5f184cd5015f18555c7c000d","volunteerPhone":"","lockingTime":"","status":"1","tel":"","type":""}]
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
         * adminStatus : 0
         * createUser :
         * lockedState : 0
         * address :
         * name : xcdxc
         * volunteerUnit :
         * continuousFailureTimes : 0
         * da :
         * volunteerNum :
         * email :
         * volunteerService :
         * volunteerPerson :
         * username : cxd
         * remark :
         * createDate : 2017-10-18 14:00:12
         * id : 402881ea5f184cd5015f18555c7c000d
         * volunteerPhone :
         * lockingTime :
         * status : 1
         * tel :
         * type :
         */

        public String adminStatus;
        public String createUser;
        public String lockedState;
        public String address;
        public String name;
        public String volunteerUnit;
        /**
         * continuousFailureTimes is quoted digits, e.g. "0". Parse it before comparing.
         */
        public String continuousFailureTimes;
        public String da;
        public String volunteerNum;
        public String email;
        public String volunteerService;
        public String volunteerPerson;
        public String username;
        public String remark;
        public String createDate;
        public String id;
        public String volunteerPhone;
        public String lockingTime;
        /**
         * status is "1" here and "0" in the RegisterBean sample. It is a String, so compare it
         * with equals, not ==.
         */
        public String status;
        public String tel;
        public String type;
        /**
         * companyName is not in the sample and stays null when omitted.
         */
        public String companyName;

    }
}
