/*
 * Gson target for the task-list response: a code and a message, then data holding one object per
 * task. Every row field is a String, the counts and times included, so any numeric or date
 * handling is up to the reader. A key that is missing from the JSON leaves its field null.
 */
package com.welsatix.app.activitynew.customercontacttask.bean;

import java.util.List;

/**
 * The user's contact tasks, read by hand with Gson from the plain JSON of
 * customer_contact_task/lists: code 0 means success, the rows are data.lists.
 */
public class ListBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null if data carries no lists key.
         */
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {
            private String task_start_time;
            private String task_end_time;
            private String task_status;
            /**
             * The counts are text: parse them before comparing, because as strings "10" sorts
             * before "9".
             */
            private String not_final_count;
            private String contact_count;
            private String need_contact_total;
            private String title;
            private String desc;
            private String id;

            public String getTask_start_time() {
                return task_start_time;
            }

            public String getTask_end_time() {
                return task_end_time;
            }

            public String getTask_status() {
                return task_status;
            }

            public String getNot_final_count() {
                return not_final_count;
            }

            public String getContact_count() {
                return contact_count;
            }

            public String getNeed_contact_total() {
                return need_contact_total;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getId() {
                return id;
            }
        }
    }
}
