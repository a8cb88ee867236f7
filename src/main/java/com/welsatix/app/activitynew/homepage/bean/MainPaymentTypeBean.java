package com.welsatix.app.activitynew.homepage.bean;

/**
 * Answer of ReportApiService.getMainPaymentType. No caller reads more of it than errcode and
 * errmsg.
 */
public class MainPaymentTypeBean {
    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
