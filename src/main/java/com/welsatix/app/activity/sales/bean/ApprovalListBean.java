/*
 * A list of approvers with an error code and message. Each row gives a display name, an employee
 * id and a separate union id, all as strings.
 */
package com.welsatix.app.activity.sales.bean;

import java.util.List;

/**
 * Answer of sales/invoice.asmx/get_approvalcontractlist.
 */
public class ApprovalListBean {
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
        /**
         * This is its own field beside employeeid, and neither id is derived from the other here.
         */
        private String sxunionid;

        public String getDisplayname() {
            return displayname;
        }

        public String getEmployeeid() {
            return employeeid;
        }

        public String getSxunionid() {
            return sxunionid;
        }
    }
}
