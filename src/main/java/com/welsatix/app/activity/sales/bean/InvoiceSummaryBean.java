/*
 * A list of invoice summaries with an error code and message. Each row describes one invoice by
 * number, date, customer, location, staff, mobile and amount, plus a confirmation flag, all as
 * strings.
 */
package com.welsatix.app.activity.sales.bean;

import java.util.List;

/**
 * Answer of sales/default.asmx/get_invoicesummary.
 */
public class InvoiceSummaryBean {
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
        private String invoiceno;
        /**
         * This is a string, not a boolean, so compare it as text.
         */
        private String confirmflag;
        private String customerid;
        private String location;
        private String customername;
        private String invoicedate;
        /**
         * salesass and sales are two separate staff fields.
         */
        private String salesass;
        private String sales;
        private String mobile;
        /**
         * The amount is text, so parse it before summing and handle null or non-numeric values.
         */
        private String amount;

        public String getInvoiceno() {
            return invoiceno;
        }

        public String getConfirmflag() {
            return confirmflag;
        }

        public String getCustomerid() {
            return customerid;
        }

        public String getLocation() {
            return location;
        }

        public String getCustomername() {
            return customername;
        }

        public String getInvoicedate() {
            return invoicedate;
        }

        public String getSalesass() {
            return salesass;
        }

        public String getSales() {
            return sales;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAmount() {
            return amount;
        }
    }
}
