package com.welsatix.app.activitynew.inventorycheck.bean;

/**
 * Answer of NewApiService.scanVerifyResult. No caller reads more of it than errcode and errmsg.
 */
public class ScanVerifyResultBean {
    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
