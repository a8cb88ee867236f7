package com.welsatix.app.activity.sales.bean;

/**
 * Answer of ApiService/NewApiService.saveOldInvoice. No caller reads more of it than errcode and
 * errmsg.
 */
public class OldInvoiceBean {
    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
