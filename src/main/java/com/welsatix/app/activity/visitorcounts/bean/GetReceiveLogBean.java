package com.welsatix.app.activity.visitorcounts.bean;

/**
 * Answer of ApiService/NewApiService.getReceiveLog. No caller reads more of it than errcode and
 * errmsg.
 */
public class GetReceiveLogBean {
    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
