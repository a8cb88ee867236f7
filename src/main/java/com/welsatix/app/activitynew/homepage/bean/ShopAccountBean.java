package com.welsatix.app.activitynew.homepage.bean;

/**
 * Answer of ReportApiService.getShopAccount. No caller reads more of it than errcode and errmsg.
 */
public class ShopAccountBean {
    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
