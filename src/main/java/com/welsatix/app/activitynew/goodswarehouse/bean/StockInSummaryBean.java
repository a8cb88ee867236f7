/*
 * Holds the answer of the get_stockinsummary call: an error code and message, and a list of
 * stock-in summary rows. Each row keeps every value as received text behind getters only,
 * quantities, weights and money included. Nothing here is parsed, rounded or checked.
 */
package com.welsatix.app.activitynew.goodswarehouse.bean;

import java.util.List;

/**
 * Answer of stockin/default.asmx/get_stockinsummary.
 */
public class StockInSummaryBean {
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
     * One summary row. qty, goldWeight, price and totalCost are strings, so any sum or comparison
     * has to parse them first. A text that is not a number fails at that point, not here.
     */
    public static class DataBean {
        private String invoiceNo;
        private String locationDesc;
        private String sort;
        private String state;
        private String way;
        private String maker;
        private String date;
        private String qty;
        private String goldWeight;
        private String price;
        private String remark;
        private String totalCost;

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public String getLocationDesc() {
            return locationDesc;
        }

        public String getSort() {
            return sort;
        }

        public String getState() {
            return state;
        }

        public String getWay() {
            return way;
        }

        public String getMaker() {
            return maker;
        }

        public String getDate() {
            return date;
        }

        public String getQty() {
            return qty;
        }

        public String getGoldWeight() {
            return goldWeight;
        }

        public String getPrice() {
            return price;
        }

        public String getRemark() {
            return remark;
        }

        public String getTotalCost() {
            return totalCost;
        }
    }
}
