/*
 * Holds a follow-employee reply: an error code, a message and a list of employees, each an id and
 * a display name with a select flag that the UI can change.
 */
package com.welsatix.app.activitynew.member.bean;

import java.util.List;

/**
 * Answer of customer/default.asmx/get_followemployee.
 */
public class FollowEmployeeBean {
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
        private boolean select;
        private String employeeid;
        private String displayname;

        public DataBean() {

        }

        /**
         * Builds a row by hand with its selection state already set; setSelect can change that
         * state later on the same object.
         */
        public DataBean(boolean select, String employeeid, String displayname) {
            this.select = select;
            this.employeeid = employeeid;
            this.displayname = displayname;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getEmployeeid() {
            return employeeid;
        }

        public String getDisplayname() {
            return displayname;
        }
    }
}
