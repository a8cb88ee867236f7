/*
 * A list of payment accounts with an error code and message. Each row holds the same two values as
 * Cashier, under the lower-case names accountname and imageurl.
 */
package com.welsatix.app.activity.sales.bean;

import java.util.List;

/**
 * Answer of sales/default.asmx/get_paymentMethodV2.
 */
public class CashierBean {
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
        private String accountname;
        private String imageurl;

        public String getAccountname() {
            return accountname;
        }

        public String getImageurl() {
            return imageurl;
        }
    }
}
