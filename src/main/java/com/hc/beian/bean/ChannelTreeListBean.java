/*
 * Gson target for the channel tree reply: status strings wrapped around a list of top-level
 * channels, each nesting child lists down to a fifth level. Each level's childList holds the next
 * nested class, and ChildListBean4 has no childList, so any deeper nodes in the JSON are dropped
 * during parsing. Every class implements Serializable, so the whole tree can go through Java
 * serialization.
 */
package com.hc.beian.bean;

import java.io.Serializable;
import java.util.List;

public class ChannelTreeListBean implements Serializable {

    /**
     * All envelope fields are Strings, so a JSON null stays Java null and a numeric total arrives
     * as its text.
     */
    public String rows;
    public String result;
    public String errMsg;
    public String total;
    public String success;
    public String totalPage;
    public String totalRecord;
    /**
     * Top-level channels; null when the reply has no data key, so callers must check it before
     * iterating.
     */
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        /**
         * id : 2c9081ff4edf1b4d014edf1f6541000f
         * parentId : 0
         * name : 管理科室
         * description : 管理科室
         * sort : null
         * status : 1
         */

        public String id;
        public String parentId;
        public String name;
        public String description;
        /**
         * sort and status are kept as text even when numeric, and the sample shows sort can be
         * null, so ordering by sort needs a null check and a parse.
         */
        public String sort;
        public String status;
        /**
         * Second-level nodes; null when the JSON omits the key.
         */
        public List<ChildListBean> childList;

        public static class ChildListBean implements Serializable {
            /**
             * id : 402881e651a5ae5a0151a5ae8a2e0009
             * parentId : 2c9081ff4edf1b4d014edf1f6541000f
             * name : 社会管理
             * description : 社会管理12
             * sort : 7
             * status : 1
             */

            public String id;
            public String parentId;
            public String name;
            public String description;
            public String sort;
            public String status;
            public List<ChildListBean1> childList;

            public static class ChildListBean1 implements Serializable {
                /**
                 * id : 2c9081ff4edf1b4d014edf20623e0010
                 * parentId : 402881e651a5ae5a0151a5ae8a2e0009
                 * name : 安置就业
                 * description : 安置就业
                 * sort : null
                 * status : 1
                 */

                public String id;
                public String parentId;
                public String name;
                public String description;
                public String sort;
                public String status;
                public List<ChildListBean2> childList;

                /**
                 * Fourth-level node; it and ChildListBean3 carry a select flag that is absent from
                 * the JSON, so Gson leaves it false and code may set it to mark a chosen node.
                 */
                public static class ChildListBean2 implements Serializable {
                    /**
                     * id : 2c948104532a94b40153329d39830131
                     * parentId : 2c9081ff4edf1b4d014edf20623e0010
                     * description :
                     * sort : 5
                     * status : 1
                     */
                    public boolean select;
                    public String id;
                    public String parentId;
                    public String name;
                    public String description;
                    public String sort;
                    public String status;
                    public List<ChildListBean3> childList;

                    public static class ChildListBean3 implements Serializable {

                        /**
                         * id :
                         * parentId :
                         * name : 工伤安置
                         * description : 工伤安置
                         * sort : 2
                         * status : 1
                         */

                        public String id;
                        public String parentId;
                        public String name;
                        public String description;
                        public String sort;
                        public String status;
                        public boolean select;
                        public List<ChildListBean4> childList;

                        /**
                         * Gson never calls this constructor because it takes arguments; it lets
                         * code build a node by hand. The arguments run id, parentId, sort, status,
                         * description, name, so new ChildListBean3("a", "b", "2", "1", "d", "n")
                         * gets sort "2" and name "n", and childList stays null.
                         */
                        public ChildListBean3(String id, String parentId, String sort, String status,
                                              String description, String name) {
                            this.id = id;
                            this.parentId = parentId;
                            this.sort = sort;
                            this.status = status;
                            this.description = description;
                            this.name = name;
                        }


                        /*************************************第四层*****************************************/
                        public static class ChildListBean4 implements Serializable {

                            /**
                             * id :
                             * parentId :
                             * name : 工伤安置
                             * description : 工伤安置
                             * sort : 2
                             * status : 1
                             */

                            public String id;
                            public String parentId;
                            public String name;
                            public String description;
                            public String sort;
                            public String status;
                        }
                    }
                }
            }
        }
    }
}
