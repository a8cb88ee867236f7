/*
 * Holds the reply of an order save, with only an error code and a message.
 */
package com.welsatix.app.activity.shopOrder.bean;

/**
 * Answer of order/default.asmx/SaveOrderInfoV2.
 */
public class SaveOrderInfoBean {
    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
