package com.welsatix.app.activity.makeinventory.bean;

/**
 * Answer of stocktake/default.asmx/approval_stockTakeNumber.
 */
public class ApprovalBean {
    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
