package com.welsatix.app.lovebank.bean;

/**
 * Answer of LoveBankApiService.getWithdrawDetail. No caller reads more of it than errcode and
 * errmsg.
 */
public class WithdrawDetailBean {
    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
