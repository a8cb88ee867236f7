package com.welsatix.app.lovebank.bean;

/**
 * Answer of LoveBankApiService.addAccount and editAccount. No caller reads more of it than errcode
 * and errmsg.
 */
public class AddAccountBean {
    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
