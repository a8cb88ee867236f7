/*
 * Public fields filled from the answer: just an error code and message.
 */
package com.welsatix.app.activity.memberManger.bean;

/**
 * Answer of coupon/default.asmx/issue_couponNoV2ByInvoiceNo.
 */
public class IssueCouponBean {
    public String errcode;
    public String errmsg;
}
