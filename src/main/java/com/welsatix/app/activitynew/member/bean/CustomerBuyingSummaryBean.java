/*
 * Holds the reply to a customer buying-summary request: an error code, a message and a list of
 * sale rows, each with invoice number, date, shop description, display name and amount. Every
 * value is kept as a String, so whoever reads the amounts and dates has to parse them.
 */
package com.welsatix.app.activitynew.member.bean;

import java.util.List;

/**
 * Answer of customer/default.asmx/get_customerbuyingsummary.
 */
public class CustomerBuyingSummaryBean {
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
        private String invoicedate;
        private String location_desc;
        private String displayname;
        private String amount;

        public String getInvoiceno() {
            return invoiceno;
        }

        public String getInvoicedate() {
            return invoicedate;
        }

        public String getLocation_desc() {
            return location_desc;
        }

        public String getDisplayname() {
            return displayname;
        }

        public String getAmount() {
            return amount;
        }
    }
}
