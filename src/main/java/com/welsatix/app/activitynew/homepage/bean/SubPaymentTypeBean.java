/*
 * Status strings plus one DataBean for each sub type, each holding the single string
 * sub_payment_type.
 */
package com.welsatix.app.activitynew.homepage.bean;

import java.util.List;

/**
 * Answer of ReportApiService.getSubPaymentType: the sub types (子类别) under one main payment type.
 */
public class SubPaymentTypeBean {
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
        private String sub_payment_type;

        public String getSub_payment_type() {
            return sub_payment_type;
        }
    }
}
