/*
 * Holds the parsed reply of the employee info call: an error code, a message and a list of
 * DataBean rows with displayname, employeeid, mobile and shiftgroup as strings. DataBean has only
 * getters and the implicit constructor, so its values come solely from the reply. LocationInfoBean
 * reuses DataBean as the type of the people listed under a location.
 */
package com.welsatix.app.activitynew.qwusercode.bean;

import java.util.List;

/**
 * Answer of wxwork/default.asmx/get_employeeinfo.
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
        private String displayname;
        private String employeeid;
        private String mobile;
        private String shiftgroup;

        public String getDisplayname() {
            return displayname;
        }

        public String getEmployeeid() {
            return employeeid;
        }

        public String getMobile() {
            return mobile;
        }

        public String getShiftgroup() {
            return shiftgroup;
        }
    }
}
