/*
 * Status strings plus one DataBean for each account; callers must handle a null data list
 * themselves.
 */
package com.welsatix.app.activitynew.homepage.bean;

import java.util.List;

/**
 * Answer of ReportApiService.getShopAccount: the accounts (账户) of one shop.
 */
public class ShopAccountBean {
    private String errcode;
    private String errmsg;
    private List<DataBean> data;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each account is one string and has no setter.
         */
        private String account;

        public String getAccount() {
            return account;
        }
    }
}
