/*
 * Public fields named exactly as the JSON keys receive a summary response through Gson, so
 * renaming a field changes which key fills it; json_data holds payment rows, data holds
 * per-category figures, all as Strings and null when a key is missing.
 */
package com.welsatix.app.activitynew.homepage.bean;

import java.util.List;

public class TypeSummaryBean {

    public String errcode;
    public String errmsg;
    public List<JsonDataBean> json_data;
    public List<DataBean> data;

    public static class JsonDataBean {

        public String paymenttype;
        public String payment;
        public String location;
    }

    public static class DataBean {

        public String sort;
        public String tsort;
        public String qty;
        public String goldweight;
        public String stoneweight;
        public String itemweight;
        public String labelprice;
        public String salesprice;
        public String profitpoint;
        public String profit;
        public String netprice;
        public String workprice;
        public String location;
        public String status;
        public String style;
        public String tag;
    }
}
