package com.welsatix.app.activity.olddocument;

/**
 * Answer of ApiService/NewApiService.getWxmemberinfo. No caller reads more of it than errcode and
 * errmsg.
 */
public class DocumentMemberBean {
    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
