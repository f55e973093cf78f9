package com.hc.beian.bean;

import java.util.List;

/**
 * Reply to UserApiService.loginZc. data is a JSON array even for a single account, as in the
 * sample.
 */
public class RegisterBean {

    /**
     * rows : null
     * result : success
     * errMsg : null
     * total : null
     * data : [{"adminStatus":"0","createUser":"","lockedState":"0","address":"","name":"","volunteerUnit":"","continuousFailureTimes":"0","miss":"wwe","volunteerNum":"0","email":"","volunteerService":"","volunteerPerson":"","username":"wwe","remark":"","createDate":"2017-08-11 15:52:34","id":"402881d15dad6b4c015dad6b7c930000","volunteerPhone":"","lockingTime":"","status":"0","tel":"","type":""}]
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
         * name :
         * volunteerUnit :
         * continuousFailureTimes : 0
         * miss : wwe
         * volunteerNum : 0
         * email :
         * volunteerService :
         * volunteerPerson :
         * username : wwe
         * remark :
         * createDate : 2017-08-11 15:52:34
         * id : 402881d15dad6b4c015dad6b7c930000
         * volunteerPhone :
         * lockingTime :
         * status : 0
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
         * Counters such as continuousFailureTimes and volunteerNum come as quoted digits, e.g.
         * "0". Parse them before comparing.
         */
        public String continuousFailureTimes;
        /**
         * password is not in the sample reply and stays null when omitted.
         */
        public String password;
        public String miss;
        public String volunteerNum;
        public String email;
        public String volunteerService;
        public String volunteerPerson;
        public String username;
        public String remark;
        /**
         * createDate has the form yyyy-MM-dd HH:mm:ss, e.g. 2017-08-11 15:52:34.
         */
        public String createDate;
        public String id;
        public String volunteerPhone;
        public String lockingTime;
        public String status;
        public String tel;
        public String type;
        /**
         * companyName is not in the sample and stays null when omitted.
         */
        public String companyName;

    }
}
