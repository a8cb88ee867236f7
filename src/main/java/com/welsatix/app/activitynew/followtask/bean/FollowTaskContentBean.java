/*
 * Holds one parsed reply: an error code and message plus a list of entries, each with a contact
 * date, content and a data string. There are only getters, so callers can read the values but not
 * change them.
 */
package com.welsatix.app.activitynew.followtask.bean;

import java.util.List;

/**
 * Answer of customer/task.asmx/get_followtask_content.
 */
public class FollowTaskContentBean {
    private String errcode;
    private String errmsg;
    private List<DataBean> data;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String contactdate;
        private String content;
        private String data;

        public String getContactdate() {
            return contactdate;
        }

        public String getContent() {
            return content;
        }

        public String getData() {
            return data;
        }
    }
}
