/*
 * Gson model for the follow-up summary report response: a status code and message plus a list of
 * DataBean, each holding two totals and two per-employee row lists, FollowBean and PotentialBean.
 * Every count arrives and is kept as a String, so any arithmetic or sorting needs explicit
 * parsing. The row classes map Chinese JSON keys onto English field names with @SerializedName.
 * Within this document only PotentialBean rows from the first DataBean are read.
 */
package com.welsatix.app.activitynew.potentialreport;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowSummaryBean {

    /**
     * Status code kept as text; callers in this document treat only the exact string "1" as
     * success and otherwise read errmsg.
     */
    private String errcode;
    private String errmsg;
    /**
     * Callers in this document read only index 0 of this list, so a success response is expected
     * to carry at least one entry.
     */
    private List<DataBean> data;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Totals for the two row lists, kept as strings like the per-row counts.
         */
        private String follow_count;
        private String potential_count;
        private List<FollowBean> follow;
        private List<PotentialBean> potential;

        public String getFollow_count() {
            return follow_count;
        }

        public void setFollow_count(String follow_count) {
            this.follow_count = follow_count;
        }

        public String getPotential_count() {
            return potential_count;
        }

        public void setPotential_count(String potential_count) {
            this.potential_count = potential_count;
        }

        public List<FollowBean> getFollow() {
            return follow;
        }

        public void setFollow(List<FollowBean> follow) {
            this.follow = follow;
        }

        public List<PotentialBean> getPotential() {
            return potential;
        }

        public void setPotential(List<PotentialBean> potential) {
            this.potential = potential;
        }

        /**
         * One employee's row in the follow-up part of the report; nothing in this document reads
         * these rows.
         */
        public static class FollowBean {

            /**
             * Gson matches the JSON key in the annotation, not the field name, so fields can be
             * renamed freely but the annotation strings must match the server keys exactly.
             */
            @SerializedName("员工编码")
            private String employeeId;
            @SerializedName("员工名称")
            private String employeeName;
            @SerializedName("联系人数")
            private String contactNum;
            @SerializedName("新建数")
            private String addNum;
            @SerializedName("联系总次数")
            private String contactCount;

            public String getEmployeeId() {
                return employeeId;
            }

            public void setEmployeeId(String employeeId) {
                this.employeeId = employeeId;
            }

            public String getEmployeeName() {
                return employeeName;
            }

            public void setEmployeeName(String employeeName) {
                this.employeeName = employeeName;
            }

            public String getContactNum() {
                return contactNum;
            }

            public void setContactNum(String contactNum) {
                this.contactNum = contactNum;
            }

            public String getAddNum() {
                return addNum;
            }

            public void setAddNum(String addNum) {
                this.addNum = addNum;
            }

            public String getContactCount() {
                return contactCount;
            }

            public void setContactCount(String contactCount) {
                this.contactCount = contactCount;
            }
        }

        /**
         * One employee's row in the potential-customer part of the report, listed on screen and
         * written to the Excel export.
         */
        public static class PotentialBean {

            /**
             * The activity passes this value to the detail screen when a row is tapped; the export
             * copy leaves it unset.
             */
            @SerializedName("员工编码")
            private String employeeId;
            @SerializedName("员工名称")
            private String employeeName;
            @SerializedName("新建数")
            private String addNum;
            /**
             * The last four counts map to the 需回访, 已回访, 已成交 and 无需跟进 export columns, in that
             * order.
             */
            @SerializedName("需回访")
            private String needNum;
            @SerializedName("已回访")
            private String revisitNum;
            @SerializedName("已成交")
            private String buyNum;
            @SerializedName("无需跟进")
            private String finishNum;

            public String getEmployeeId() {
                return employeeId;
            }

            public void setEmployeeId(String employeeId) {
                this.employeeId = employeeId;
            }

            public String getEmployeeName() {
                return employeeName;
            }

            public void setEmployeeName(String employeeName) {
                this.employeeName = employeeName;
            }

            public String getAddNum() {
                return addNum;
            }

            public void setAddNum(String addNum) {
                this.addNum = addNum;
            }

            public String getNeedNum() {
                return needNum;
            }

            public void setNeedNum(String needNum) {
                this.needNum = needNum;
            }

            public String getRevisitNum() {
                return revisitNum;
            }

            public void setRevisitNum(String revisitNum) {
                this.revisitNum = revisitNum;
            }

            public String getBuyNum() {
                return buyNum;
            }

            public void setBuyNum(String buyNum) {
                this.buyNum = buyNum;
            }

            public String getFinishNum() {
                return finishNum;
            }

            public void setFinishNum(String finishNum) {
                this.finishNum = finishNum;
            }
        }
    }
}
