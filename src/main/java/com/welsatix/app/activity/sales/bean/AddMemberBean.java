/*
 * Holds the result of adding a member: an error code, a message and a list of rows, each carrying
 * only the new customer id.
 */
package com.welsatix.app.activity.sales.bean;

import java.util.List;

/**
 * Answer of sales/default.asmx/add_memberinfoV3.
 */
public class AddMemberBean {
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
         * No shown code assigns this field, so it stays null until it is filled from outside.
         */
        private String customerid;

        public String getCustomerid() {
            return customerid;
        }
    }
}
