/*
 * Holds one parsed reply shared by two services: an error code, a message and a list of summary
 * rows. Each row pairs a description and display name with a counter, a finished count, a
 * percentage, a type, an os value and an employee id. All of these are Strings, so any arithmetic
 * on the counts needs parsing first.
 */
package com.welsatix.app.activitynew.followtask.bean;

import java.util.List;

/**
 * Answer of customer/task.asmx/get_followtasksummaryV2, customer/task.asmx/get_customersummary.
 */
public class FollowTaskSummaryBean {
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
        private String description;
        private String displayname;
        /**
         * counter, finish and percentage arrive as text; this class never derives one from the
         * others.
         */
        private String counter;
        private String finish;
        private String percentage;
        private String type;
        private String os;
        private String employeeid;

        public String getDescription() {
            return description;
        }

        public String getDisplayname() {
            return displayname;
        }

        public String getCounter() {
            return counter;
        }

        public String getFinish() {
            return finish;
        }

        public String getPercentage() {
            return percentage;
        }

        public String getType() {
            return type;
        }

        public String getOs() {
            return os;
        }

        public String getEmployeeid() {
            return employeeid;
        }
    }
}
