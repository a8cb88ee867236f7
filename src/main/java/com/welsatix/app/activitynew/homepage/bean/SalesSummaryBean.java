/*
 * Models a sales summary reply: an errcode and errmsg pair plus a list of DataBean rows, reached
 * through plain getters and setters. Each row pairs a productSort with a set of price amounts and
 * a matching set of gold weights, and ends in total and totalGoldWeight. Gson binds each row field
 * to the Chinese key in its SerializedName annotation, not to the Java field name. Every value is
 * kept as a string, so callers must parse it before doing arithmetic.
 */
package com.welsatix.app.activitynew.homepage.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level envelope. If Gson fills it, getData is null when the reply has no data key and an
 * empty list when the array is empty, so callers need to check for both.
 */
public class SalesSummaryBean {

    private String errcode;
    private String errmsg;
    private List<DataBean> data;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable lets a whole row go through Java serialization, and every field is a String,
     * which is itself serializable.
     */
    public static class DataBean implements Serializable {

        /**
         * Gson matches the annotation string, not the Java name. Renaming productSort leaves
         * parsing unchanged, while editing the key string leaves the field null.
         */
        @SerializedName("货品种类")
        private String productSort;
        @SerializedName("销售金额")
        private String salesPrice;
        @SerializedName("退换金额")
        private String checkbackPrice;
        @SerializedName("兑换金额")
        private String exchangePrice;
        @SerializedName("销售兑换合计")
        private String saleExchangePrice;
        @SerializedName("回收金额")
        private String recyclePrice;
        @SerializedName("回购金额")
        private String returnPrice;
        /**
         * total closes the price columns, and totalGoldWeight at the end closes the weight columns
         * in the same way.
         */
        @SerializedName("总合计")
        private String total;
        /**
         * From here on the gold weight fields match the price fields above one for one, each with
         * its own key.
         */
        @SerializedName("销售金重")
        private String salesGoldWeight;
        @SerializedName("退换金重")
        private String checkbackGoldWeight;
        @SerializedName("兑换金重")
        private String exchangeGoldWeight;
        @SerializedName("销售兑换金重")
        private String saleExchangeGoldWeight;
        @SerializedName("回收金重")
        private String recycleGoldWeight;
        @SerializedName("回购金重")
        private String returnGoldWeight;
        @SerializedName("总金重")
        private String totalGoldWeight;

        /**
         * Getters return the raw parsed string, which is null if that row had no such key.
         */
        public String getProductSort() {
            return productSort;
        }

        public void setProductSort(String productSort) {
            this.productSort = productSort;
        }

        public String getSalesPrice() {
            return salesPrice;
        }

        public void setSalesPrice(String salesPrice) {
            this.salesPrice = salesPrice;
        }

        public String getCheckbackPrice() {
            return checkbackPrice;
        }

        public void setCheckbackPrice(String checkbackPrice) {
            this.checkbackPrice = checkbackPrice;
        }

        public String getExchangePrice() {
            return exchangePrice;
        }

        public void setExchangePrice(String exchangePrice) {
            this.exchangePrice = exchangePrice;
        }

        public String getSaleExchangePrice() {
            return saleExchangePrice;
        }

        public void setSaleExchangePrice(String saleExchangePrice) {
            this.saleExchangePrice = saleExchangePrice;
        }

        public String getRecyclePrice() {
            return recyclePrice;
        }

        public void setRecyclePrice(String recyclePrice) {
            this.recyclePrice = recyclePrice;
        }

        public String getReturnPrice() {
            return returnPrice;
        }

        public void setReturnPrice(String returnPrice) {
            this.returnPrice = returnPrice;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getSalesGoldWeight() {
            return salesGoldWeight;
        }

        public void setSalesGoldWeight(String salesGoldWeight) {
            this.salesGoldWeight = salesGoldWeight;
        }

        public String getCheckbackGoldWeight() {
            return checkbackGoldWeight;
        }

        public void setCheckbackGoldWeight(String checkbackGoldWeight) {
            this.checkbackGoldWeight = checkbackGoldWeight;
        }

        public String getExchangeGoldWeight() {
            return exchangeGoldWeight;
        }

        public void setExchangeGoldWeight(String exchangeGoldWeight) {
            this.exchangeGoldWeight = exchangeGoldWeight;
        }

        public String getSaleExchangeGoldWeight() {
            return saleExchangeGoldWeight;
        }

        public void setSaleExchangeGoldWeight(String saleExchangeGoldWeight) {
            this.saleExchangeGoldWeight = saleExchangeGoldWeight;
        }

        public String getRecycleGoldWeight() {
            return recycleGoldWeight;
        }

        public void setRecycleGoldWeight(String recycleGoldWeight) {
            this.recycleGoldWeight = recycleGoldWeight;
        }

        public String getReturnGoldWeight() {
            return returnGoldWeight;
        }

        public void setReturnGoldWeight(String returnGoldWeight) {
            this.returnGoldWeight = returnGoldWeight;
        }

        public String getTotalGoldWeight() {
            return totalGoldWeight;
        }

        public void setTotalGoldWeight(String totalGoldWeight) {
            this.totalGoldWeight = totalGoldWeight;
        }
    }
}
