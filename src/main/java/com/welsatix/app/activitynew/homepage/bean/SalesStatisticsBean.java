/*
 * Holds one sales statistics reply: an errcode and errmsg pair plus a list of DataBean rows, each
 * giving visitor, invoice, amount, member, fan and follow counts.
 */
package com.welsatix.app.activitynew.homepage.bean;

import java.util.List;

public class SalesStatisticsBean {

    public String errcode;
    public String errmsg;
    public List<DataBean> data;

    public static class DataBean {

        /**
         * Every count and amount is a string, so callers must parse it and handle null.
         */
        public String visitor_count;
        public String invoice_count;
        public String sales_amount;
        public String gold_amount;
        public String nongold_amount;
        public String potential_count;
        public String member_count;
        public String fans_count;
        public String follow_count;
        public String daily_visitor_count;
        public String monthly_visitor_count;
        public String visitor_batch;
    }
}
