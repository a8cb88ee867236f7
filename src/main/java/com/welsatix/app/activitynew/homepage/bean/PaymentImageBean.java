package com.welsatix.app.activitynew.homepage.bean;

import java.util.List;

/**
 * Answer of ReportApiService.getPaymentImage: a bill's photos, each as an image URL and its line
 * number (the line_number that deletePaymentImage takes), in the item form of ImageInfoBean.
 */
public class PaymentImageBean {
    private String errcode;
    private String errmsg;
    private List<ImageInfoBean.DataBean> data;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<ImageInfoBean.DataBean> getData() {
        return data;
    }
}
