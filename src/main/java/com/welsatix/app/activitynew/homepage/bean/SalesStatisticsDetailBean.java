/*
 * Parsed detail rows of a sales statistic: status strings plus one DataBean for each invoice, all
 * read through getters.
 */
package com.welsatix.app.activitynew.homepage.bean;

import java.util.List;

/**
 * Answer of customer/statistics.asmx/get_salesstatisticsdetail.
 */
public class SalesStatisticsDetailBean {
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

    /**
     * Every field, including the amount, the date and inv_counter, is a String, so callers must
     * parse or format them themselves; none of the fields has a setter.
     */
    public static class DataBean {
        /**
         * invoiceno is kept exactly as parsed; a caller needing another case, as the paper-bill
         * screen does, converts it itself.
         */
        private String invoiceno;
        private String customername;
        private String phone;
        private String loction_desc;
        private String invoicedate;
        private String realamount;
        private String inv_counter;

        public String getInvoiceno() {
            return invoiceno;
        }

        public String getCustomername() {
            return customername;
        }

        public String getPhone() {
            return phone;
        }

        public String getLoction_desc() {
            return loction_desc;
        }

        public String getInvoicedate() {
            return invoicedate;
        }

        public String getRealamount() {
            return realamount;
        }

        public String getInv_counter() {
            return inv_counter;
        }
    }
}
