/*
 * Carries only errcode and errmsg; this answer has no data list.
 */
package com.welsatix.app.activitynew.homepage.bean;

/**
 * Answer of approval/default.asmx/unapproval_invoice.
 */
public class UnApprovalInvoiceBean {
    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
