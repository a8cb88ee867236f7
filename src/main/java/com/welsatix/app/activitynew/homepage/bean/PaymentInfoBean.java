/*
 * Holds a save answer's status strings and a data list; a caller reads the new id from a data
 * item.
 */
package com.welsatix.app.activitynew.homepage.bean;

import java.util.List;

/**
 * Answer of ReportApiService.savePaymentInfo: the id (项目) of the saved bill.
 */
public class PaymentInfoBean {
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
         * Kept as a String, exactly as parsed; there is no setter.
         */
        private String payment_id;

        public String getPayment_id() {
            return payment_id;
        }
    }
}
