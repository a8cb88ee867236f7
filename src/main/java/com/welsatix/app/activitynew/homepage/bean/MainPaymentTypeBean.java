package com.welsatix.app.activitynew.homepage.bean;

import java.util.List;

/**
 * Answer of ReportApiService.getMainPaymentType: the main payment types (类别) of the cash journal.
 */
public class MainPaymentTypeBean {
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
        private String payment_type;

        public String getPayment_type() {
            return payment_type;
        }
    }
}
