/*
 * The user's access rights, with an error code and message. Each row names one function and holds
 * one string per right, such as view, add, change, delete, approve, print and net price viewing.
 * None of these are booleans, so callers must compare their text.
 */
package com.welsatix.app.activity.sales.bean;

import java.util.List;

/**
 * Answer of login/default.asmx/getUserAccessRight.
 */
public class PermissionBean {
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
        private String access;
        private String print;
        private String viewnetprice;
        /**
         * add, change, delete and the other rights are plain strings and stay null unless they
         * were filled.
         */
        private String add;
        private String approve;
        private String change;
        private String view;
        /**
         * functionname tells which function a row's rights apply to, and functiondesc is separate
         * text.
         */
        private String functionname;
        private String functiondesc;
        private String delete;
        private String disapprove;

        public String getAccess() {
            return access;
        }

        public String getPrint() {
            return print;
        }

        public String getViewnetprice() {
            return viewnetprice;
        }

        public String getAdd() {
            return add;
        }

        public String getApprove() {
            return approve;
        }

        public String getChange() {
            return change;
        }

        public String getView() {
            return view;
        }

        public String getFunctionname() {
            return functionname;
        }

        public String getFunctiondesc() {
            return functiondesc;
        }

        public String getDelete() {
            return delete;
        }

        public String getDisapprove() {
            return disapprove;
        }
    }
}
