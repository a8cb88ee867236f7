/*
 * Carries only an error code and message, with no data list, so callers learn the approval status
 * from those two strings alone.
 */
package com.welsatix.app.activity.sales.bean;

/**
 * Answer of sales/invoice.asmx/check_apprvalstatus.
 */
public class ApprvalStatusBean {
    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
