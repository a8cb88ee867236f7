/*
 * A list of deposit records with an error code and message. Each row describes one deposit by
 * customer, place, date and invoice, with every value kept as text.
 */
package com.welsatix.app.activity.sales.bean;

import java.util.List;

/**
 * Answer of sales/default.asmx/get_depositno.
 */
public class DepositNoBean {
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
         * The date is a plain string and is neither parsed nor validated here.
         */
        private String date;
        private String locationDesc;
        private String phone;
        private String customerName;
        private String invoiceNo;
        /**
         * The price is text, so parse it before doing sums, and expect null unless it was filled.
         */
        private String price;

        public String getDate() {
            return date;
        }

        public String getLocationDesc() {
            return locationDesc;
        }

        public String getPhone() {
            return phone;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public String getPrice() {
            return price;
        }
    }
}
