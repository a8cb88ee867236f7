/*
 * Holds the reply to a customer-info save: an error code, a message and a list whose rows each
 * carry only a customer id, kept as a String.
 */
package com.welsatix.app.activitynew.member.bean;

import java.util.List;

/**
 * Answer of customer/default.asmx/save_custInfo, customer/default.asmx/save_custInfoV2.
 */
public class SaveCustInfoBean {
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
        private String customerid;

        public String getCustomerid() {
            return customerid;
        }
    }
}
