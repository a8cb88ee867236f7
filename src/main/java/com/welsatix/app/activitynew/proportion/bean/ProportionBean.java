/*
 * Holds the parsed reply of the sales year-on-year and month-on-month report calls: an error code,
 * a message and a list of DataBean rows whose values all stay strings. Nothing here parses or
 * checks them, so a non-numeric amount reaches the reader unchanged. Rows either come from the
 * reply through the no-argument constructor, or are built locally with the other two constructors.
 * There are no setters, so a row's values are fixed once it is built.
 */
package com.welsatix.app.activitynew.proportion.bean;

import java.util.List;

/**
 * Answer of mainpage/ratioreport.asmx/get_SalesYoYV2, mainpage/ratioreport.asmx/get_SalesMoMV2.
 */
public class ProportionBean {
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
        private String counter;
        private String invoice_date;
        private String type;
        private String total_amount;
        private String sales_amount;
        private String trade_amount;
        private String change_amount;

        /**
         * Used when rows are filled from the reply; every field stays null until then, so type can
         * be null here but never on a row built by the other constructors.
         */
        public DataBean() {

        }

        /**
         * A row made on the phone (a table header); type is "" so the adapters' "total" check passes.
         */
        public DataBean(String invoice_date, String total_amount, String sales_amount, String trade_amount, String change_amount) {
            this("", invoice_date, total_amount, sales_amount, trade_amount, change_amount);
        }

        /**
         * Sets type to "" whatever the caller intends, since there is no type parameter. Counter
         * is stored as given, so the five-argument form also yields counter "".
         */
        public DataBean(String counter, String invoice_date, String total_amount, String sales_amount, String trade_amount, String change_amount) {
            this.counter = counter;
            this.invoice_date = invoice_date;
            this.type = "";
            this.total_amount = total_amount;
            this.sales_amount = sales_amount;
            this.trade_amount = trade_amount;
            this.change_amount = change_amount;
        }

        public String getCounter() {
            return counter;
        }

        public String getInvoice_date() {
            return invoice_date;
        }

        public String getType() {
            return type;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getSales_amount() {
            return sales_amount;
        }

        public String getTrade_amount() {
            return trade_amount;
        }

        public String getChange_amount() {
            return change_amount;
        }
    }
}
