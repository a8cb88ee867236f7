/*
 * Holds a sales history reply: errcode, errmsg and rows that each pair a salesprice string with an
 * invoicedate string.
 */
package com.welsatix.app.activitynew.homepage.bean;

import java.util.List;

public class SalesVolHistoryBean {

    public String errcode;
    public String errmsg;
    public List<DataBean> data;

    public static class DataBean {

        public String salesprice;
        public String invoicedate;
    }
}
