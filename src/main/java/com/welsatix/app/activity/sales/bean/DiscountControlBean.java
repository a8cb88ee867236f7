/*
 * Result of a discount check, shared by three endpoint versions. Besides the error code and
 * message, each row carries a single discount message string.
 */
package com.welsatix.app.activity.sales.bean;

import java.util.List;

/**
 * Answer of sales/default.asmx/check_discountControl, sales/default.asmx/check_discountControlV2,
 * sales/default.asmx/check_discountControlV3.
 */
public class DiscountControlBean {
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
         * This is the only field of a row, so nothing else from the check is kept.
         */
        private String discountmessage;

        public String getDiscountmessage() {
            return discountmessage;
        }
    }
}
