package com.welsatix.app.activitynew.homepage.bean;

/**
 * Answer of ReportApiService.getShopInfo. No caller reads more of it than errcode and errmsg.
 */
public class ShopInfoBean {
    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
