/*
 * Gson target for a three-level menu tree: top-level DataBean nodes hold ChildListBean nodes,
 * which hold ChildBean leaves. The endpoint that fills ChannelTreeListBean is also read through
 * this smaller shape, so any node below the third level is ignored during parsing.
 */
package com.hc.beian.bean;

import java.util.List;

/**
 * Unlike ChannelTreeListBean, neither this class nor its nested classes implement Serializable, so
 * the tree cannot go through Java serialization as it stands.
 */
public class TreeListBean {

    /**
     * rows : null
     * result : success
     * errMsg : null
     * total : null
     * data : [{"parentId":"0","sort":"1","name":"任务管理","id":"402881e85a397563015a3975da030000","status":"1","description":"任务管理1","childList":[{"parentId":"402881e85a397563015a3975da030000","sort":"3","name":"帮学列表","id":"402881e85a3975b9015a3975d1d50000","status":"1","description":"帮学列表"},{"parentId":"402881e85a397563015a3975da030000","sort":"3","name":"待审批","id":"402881e85a3976cf015a3976c6ec0000","status":"1","description":"待审批"}]},{"parentId":"0","sort":"1","name":"积分情况","id":"402881e85a3970e0015a3971c1d30000","status":"1","description":"一级菜单1","childList":[{"parentId":"402881e85a3970e0015a3971c1d30000","sort":"3","name":"二级菜单1","id":"402881e85a397130015a3971bd6d0000","status":"1","description":"二级菜单1"}]}]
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
     * success is the string "true" in the sample, not a boolean, so it must be compared as text.
     */
    public String success;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * parentId : 0
         * sort : 1
         * name : 任务管理
         * id : 402881e85a397563015a3975da030000
         * status : 1
         * description : 任务管理1
         * childList : [{"parentId":"402881e85a397563015a3975da030000","sort":"3","name":"帮学列表","id":"402881e85a3975b9015a3975d1d50000","status":"1","description":"帮学列表"},{"parentId":"402881e85a397563015a3975da030000","sort":"3","name":"待审批","id":"402881e85a3976cf015a3976c6ec0000","status":"1","description":"待审批"}]
         */

        public String parentId;
        /**
         * sort and status are strings even when numeric; ordering siblings by sort means parsing,
         * because as text "10" would sort before "9".
         */
        public String sort;
        public String name;
        public String id;
        public String status;
        public String description;
        /**
         * Children of this node; null when the JSON omits the key and empty when the server sends
         * an empty array.
         */
        public List<ChildListBean> childList;

        public static class ChildListBean {
            /**
             * parentId : 0
             * sort : 1
             * name : 任务管理
             * id : 402881e85a397563015a3975da030000
             * status : 1
             * description : 任务管理1
             * childList : [{"parentId":"402881e85a397563015a3975da030000","sort":"3","name":"帮学列表","id":"402881e85a3975b9015a3975d1d50000","status":"1","description":"帮学列表"},{"parentId":"402881e85a397563015a3975da030000","sort":"3","name":"待审批","id":"402881e85a3976cf015a3976c6ec0000","status":"1","description":"待审批"}]
             */


            public String id;
            public String parentId;
            public String sort;
            public String status;
            public String name;
            public String description;
            /**
             * Third-level leaves under this node, following the same null-or-empty rule.
             */
            public List<ChildBean> childList;

            /**
             * ChildBean has no childList field, which ends the tree at the third level.
             */
            public static class ChildBean {
                /**
                 * parentId : 0
                 * sort : 1
                 * name : 任务管理
                 * id : 402881e85a397563015a3975da030000
                 * status : 1
                 * description : 任务管理1
                 */

                public String id;
                public String parentId;
                public String sort;
                public String status;
                public String name;
                public String description;
            }
        }
    }
}
