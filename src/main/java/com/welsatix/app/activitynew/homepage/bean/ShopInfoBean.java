/*
 * Status strings plus one DataBean for each shop, pairing a code with a description text.
 */
package com.welsatix.app.activitynew.homepage.bean;

import java.util.List;

/**
 * Answer of ReportApiService.getShopInfo: the shops the user may book a bill for.
 */
public class ShopInfoBean {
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
         * Both values are read-only strings filled by parsing; the class has no setters.
         */
        private String code;
        private String locationdesc;

        public String getCode() {
            return code;
        }

        public String getLocationdesc() {
            return locationdesc;
        }
    }
}
