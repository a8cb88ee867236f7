package com.welsatix.app.lovebank.bean;

/**
 * Answer of LoveBankApiService.getRules. No caller reads more of it than errcode and errmsg.
 */
public class RulesBean {
    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
