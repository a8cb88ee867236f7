/*
 * A list of employees with an error code and message, shared by two lookups. Each row gives an id,
 * an employee number, a display name and a shift group.
 */
package com.welsatix.app.activity.sales.bean;

import java.util.List;

/**
 * Answer of sales/default.asmx/get_employeeInfo, sales/default.asmx/get_employeeInfobylocation.
 */
public class EmployeeBean {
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
        /**
         * employeeid and employeeno are separate fields, and neither is derived from the other
         * here.
         */
        private String employeeid;
        private String employeeno;
        private String displayname;
        /**
         * Uses the same name as the single field of a GetShiftGroupBean row.
         */
        private String shiftgroup;

        public String getEmployeeid() {
            return employeeid;
        }

        public String getEmployeeno() {
            return employeeno;
        }

        public String getDisplayname() {
            return displayname;
        }

        public String getShiftgroup() {
            return shiftgroup;
        }
    }
}
