package com.welsatix.app.lovebank.bean;

/**
 * Answer of LoveBankApiService.getAccountInfo. No caller reads more of it than errcode and errmsg.
 */
public class AccountInfoBean {
    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
