package com.welsatix.app.activity.sales.bean;

/**
 * Answer of sales/default.asmx/save_shiftGroup.
 */
public class SaveShiftGroupBean {
    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
