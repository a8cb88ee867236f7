/*
 * Models a stock volume reply with two parallel lists: data, holding DataBean rows, and json_data,
 * holding JsonDataBean rows that also carry a style. Both row types bind their fields to the
 * Chinese keys in their SerializedName annotations, and apart from style they share the same keys.
 * JsonDataBean is Serializable, matching SortListNode, which holds one as its item. All values are
 * strings, so totals and weights must be parsed before any arithmetic.
 */
package com.welsatix.app.activitynew.homepage.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Either list can be null after parsing if its key is missing, so callers check data and json_data
 * separately.
 */
public class StockVolBean {

    private String errcode;
    private String errmsg;
    private List<DataBean> data;
    /**
     * json_data keeps its snake_case name, so its accessors are getJson_data and setJson_data.
     */
    private List<JsonDataBean> json_data;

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

    public List<JsonDataBean> getJson_data() {
        return json_data;
    }

    public void setJson_data(List<JsonDataBean> json_data) {
        this.json_data = json_data;
    }

    /**
     * DataBean has no style field, so Gson drops any style value in a data row while parsing.
     */
    public static class DataBean {

        /**
         * Gson matches the annotation string, not the Java name. The same key strings appear in
         * JsonDataBean, so a key change must be made in both classes for them to stay aligned.
         */
        @SerializedName("货品种类")
        private String sort;
        @SerializedName("总金重")
        private String totalGoldWeight;
        @SerializedName("总件重")
        private String totalItemWeight;
        @SerializedName("库存件数")
        private String inventoryQty;
        @SerializedName("库存重量")
        private String inventoryWeight;
        @SerializedName("总零售价格")
        private String totalPrice;
        @SerializedName("总成本")
        private String totalCost;
        /**
         * The keys of totalCostQty and totalCostGram extend totalCost's key with a bracketed
         * suffix. Gson matches whole keys, so each of the three fields takes only its own value.
         */
        @SerializedName("总成本(件)")
        private String totalCostQty;
        @SerializedName("总成本(克)")
        private String totalCostGram;

        /**
         * Getters return the parsed string unchanged, or null where the row lacked the key.
         */
        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getTotalGoldWeight() {
            return totalGoldWeight;
        }

        public void setTotalGoldWeight(String totalGoldWeight) {
            this.totalGoldWeight = totalGoldWeight;
        }

        public String getTotalItemWeight() {
            return totalItemWeight;
        }

        public void setTotalItemWeight(String totalItemWeight) {
            this.totalItemWeight = totalItemWeight;
        }

        public String getInventoryQty() {
            return inventoryQty;
        }

        public void setInventoryQty(String inventoryQty) {
            this.inventoryQty = inventoryQty;
        }

        public String getInventoryWeight() {
            return inventoryWeight;
        }

        public void setInventoryWeight(String inventoryWeight) {
            this.inventoryWeight = inventoryWeight;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getTotalCost() {
            return totalCost;
        }

        public void setTotalCost(String totalCost) {
            this.totalCost = totalCost;
        }

        public String getTotalCostQty() {
            return totalCostQty;
        }

        public void setTotalCostQty(String totalCostQty) {
            this.totalCostQty = totalCostQty;
        }

        public String getTotalCostGram() {
            return totalCostGram;
        }

        public void setTotalCostGram(String totalCostGram) {
            this.totalCostGram = totalCostGram;
        }
    }

    /**
     * SortListNode is Serializable and stores one of these as its item, so this row type has to be
     * Serializable for a node to serialize with it. Every field is a String.
     */
    public static class JsonDataBean implements Serializable {

        @SerializedName("货品种类")
        private String sort;
        /**
         * style is the one key this row type has that DataBean lacks.
         */
        @SerializedName("款式")
        private String style;
        @SerializedName("总金重")
        private String totalGoldWeight;
        @SerializedName("总件重")
        private String totalItemWeight;
        @SerializedName("库存件数")
        private String inventoryQty;
        @SerializedName("库存重量")
        private String inventoryWeight;
        @SerializedName("总零售价格")
        private String totalPrice;
        @SerializedName("总成本")
        private String totalCost;
        @SerializedName("总成本(件)")
        private String totalCostQty;
        @SerializedName("总成本(克)")
        private String totalCostGram;

        /**
         * Getters return the parsed strings unchanged, or null where the row lacked the key.
         */
        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getTotalGoldWeight() {
            return totalGoldWeight;
        }

        public void setTotalGoldWeight(String totalGoldWeight) {
            this.totalGoldWeight = totalGoldWeight;
        }

        public String getTotalItemWeight() {
            return totalItemWeight;
        }

        public void setTotalItemWeight(String totalItemWeight) {
            this.totalItemWeight = totalItemWeight;
        }

        public String getInventoryQty() {
            return inventoryQty;
        }

        public void setInventoryQty(String inventoryQty) {
            this.inventoryQty = inventoryQty;
        }

        public String getInventoryWeight() {
            return inventoryWeight;
        }

        public void setInventoryWeight(String inventoryWeight) {
            this.inventoryWeight = inventoryWeight;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getTotalCost() {
            return totalCost;
        }

        public void setTotalCost(String totalCost) {
            this.totalCost = totalCost;
        }

        public String getTotalCostQty() {
            return totalCostQty;
        }

        public void setTotalCostQty(String totalCostQty) {
            this.totalCostQty = totalCostQty;
        }

        public String getTotalCostGram() {
            return totalCostGram;
        }

        public void setTotalCostGram(String totalCostGram) {
            this.totalCostGram = totalCostGram;
        }
    }
}
