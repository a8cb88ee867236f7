/*
 * Holds an employee-info reply: an error code, a message and a list of employee rows. Each row has
 * a shop code and description, an id, a number, a name, a shift group, a title, a resign date and
 * a counter, all kept as Strings. Rows can also be built by hand with the four-value constructor.
 */
package com.welsatix.app.activitynew.member.bean;

import java.util.List;

/**
 * Answer of employee/default.asmx/get_employeeInfo.
 */
public class EmployeeInfoBean {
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
        private String location_code;
        private String employeeid;
        private String displayname;
        private String shiftgroup;
        private String location_desc;
        private String employeeno;
        private String title;
        private String resigndate;
        private String counter;

        /**
         * Leaves every field null; it has to be written out because declaring the second
         * constructor removes the default no-argument one.
         */
        public DataBean() {

        }

        /**
         * Sets only the shop code, id, name and shift group; description, number, title, resign
         * date and counter stay null, so code reading their getters must allow for that.
         */
        public DataBean(String location_code, String employeeid, String displayname, String shiftgroup) {
            this.location_code = location_code;
            this.employeeid = employeeid;
            this.displayname = displayname;
            this.shiftgroup = shiftgroup;
        }

        public String getLocation_code() {
            return location_code;
        }

        public String getEmployeeid() {
            return employeeid;
        }

        public String getDisplayname() {
            return displayname;
        }

        public String getShiftgroup() {
            return shiftgroup;
        }

        public String getLocation_desc() {
            return location_desc;
        }

        public String getEmployeeno() {
            return employeeno;
        }

        public String getTitle() {
            return title;
        }

        public String getResigndate() {
            return resigndate;
        }

        public String getCounter() {
            return counter;
        }
    }
}
