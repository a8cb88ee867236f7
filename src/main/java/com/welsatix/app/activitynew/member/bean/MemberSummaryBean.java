/*
 * Holds a member-summary reply: an error code, a message and a list of rows, each with a type,
 * name, counter, percentage, description and item value, all kept as Strings.
 */
package com.welsatix.app.activitynew.member.bean;

import java.util.List;

/**
 * Answer of customer/default.asmx/get_membersummarylist.
 */
public class MemberSummaryBean {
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
        private String itemtype;
        private String itemname;
        private String counter;
        private String percentage;
        private String description;
        private String item;

        public DataBean() {

        }

        /**
         * Sets only the name, counter and percentage; itemtype, description and item stay null.
         */
        public DataBean(String itemname, String counter, String percentage) {
            this.itemname = itemname;
            this.counter = counter;
            this.percentage = percentage;
        }

        /**
         * Works like the three-value form but also sets itemtype, so a row made as ("A", "name",
         * "3", "50") carries its type; description and item still stay null.
         */
        public DataBean(String itemtype, String itemname, String counter, String percentage) {
            this.itemtype = itemtype;
            this.itemname = itemname;
            this.counter = counter;
            this.percentage = percentage;
        }

        public String getItemtype() {
            return itemtype;
        }

        public String getItemname() {
            return itemname;
        }

        public String getCounter() {
            return counter;
        }

        public String getPercentage() {
            return percentage;
        }

        public String getDescription() {
            return description;
        }

        public String getItem() {
            return item;
        }
    }
}
