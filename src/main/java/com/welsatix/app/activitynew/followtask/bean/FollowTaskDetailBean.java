/*
 * Holds one parsed reply: an error code, a message and a list of detail rows. Each row describes a
 * customer task, with customer, invoice, contact and follow-up fields. Every value, dates
 * included, is a String, so any date or number parsing is left to callers. There are no setters,
 * so the values are read-only to code outside the class.
 */
package com.welsatix.app.activitynew.followtask.bean;

import java.util.List;

/**
 * Answer of customer/task.asmx/get_followtaskdetail.
 */
public class FollowTaskDetailBean {
    /**
     * A String, so any check on it is a string comparison, not a numeric one.
     */
    private String errcode;
    private String errmsg;
    /**
     * This has no initializer, so it is null when the reply carries no data list; callers need a
     * null check before iterating.
     */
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
        /**
         * A field missing from the reply is left null, so any getter in this row can return null.
         */
        private String followtask_id;
        private String customername;
        private String invoiceno;
        private String tag;
        private String marrydate;
        private String smallchinesecalendar;
        private String birthday;
        private String mobile;
        private String custtype;
        private String issuedate;
        private String status;
        private String channel;
        private String purpose;
        private String buyingreason;
        private String followsituation;
        private String remark;
        /**
         * Kept apart from issuedate; the two are separate values in the reply, and this class does
         * not relate them.
         */
        private String invoicedate;

        public String getFollowtask_id() {
            return followtask_id;
        }

        public String getCustomername() {
            return customername;
        }

        public String getInvoiceno() {
            return invoiceno;
        }

        public String getTag() {
            return tag;
        }

        public String getMarrydate() {
            return marrydate;
        }

        public String getSmallchinesecalendar() {
            return smallchinesecalendar;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCusttype() {
            return custtype;
        }

        public String getIssuedate() {
            return issuedate;
        }

        public String getStatus() {
            return status;
        }

        public String getChannel() {
            return channel;
        }

        public String getPurpose() {
            return purpose;
        }

        public String getBuyingreason() {
            return buyingreason;
        }

        public String getFollowsituation() {
            return followsituation;
        }

        public String getRemark() {
            return remark;
        }

        public String getInvoicedate() {
            return invoicedate;
        }
    }
}
