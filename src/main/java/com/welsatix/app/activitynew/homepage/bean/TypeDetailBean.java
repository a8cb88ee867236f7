/*
 * Holds a detail response decoded by Gson: a string error code and message plus a list of per-item
 * sale rows. Gson fills each DataBean field from the JSON key given in its SerializedName
 * annotation rather than from the Java field name, and callers read the values back through the
 * getters. Every value, including quantities, weights and prices, is kept as a String, so any
 * arithmetic or sorting needs an explicit parse by the caller.
 */
package com.welsatix.app.activitynew.homepage.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TypeDetailBean {

    /**
     * Kept as a String, so success checks must compare text, not an int; it stays null when the
     * key is absent from the JSON.
     */
    private String errcode;
    private String errmsg;
    /**
     * Null, not an empty list, when the response has no data key, so callers iterating it need a
     * null check.
     */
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
     * Static nested so Gson can construct it without an enclosing TypeDetailBean instance; one
     * instance is created per element of the data array.
     */
    public static class DataBean {

        /**
         * The annotation value is the exact JSON key; changing or translating it breaks the
         * mapping silently, leaving the field null instead of failing.
         */
        @SerializedName("销售日期")
        private String saleDate;
        @SerializedName("货品种类")
        private String sort;
        @SerializedName("旧料货品种类")
        private String oldSort;
        @SerializedName("销售状态")
        private String saleStatus;
        @SerializedName("销售件数")
        private String saleQty;
        @SerializedName("销售重量")
        private String saleWeight;
        @SerializedName("销售类型")
        private String saleType;
        @SerializedName("销售款式")
        private String saleStyle;
        @SerializedName("件重")
        private String itemWeight;
        @SerializedName("计价方式")
        private String payWay;
        @SerializedName("最终售价")
        private String finalPrice;
        /**
         * Has no annotation, so Gson matches it to a JSON key spelled exactly material1; renaming
         * the field changes the key it reads.
         */
        private String material1;
        @SerializedName("金重")
        private String goldWeight;
        @SerializedName("标签")
        private String tag;
        @SerializedName("标价")
        private String invPrice;
        @SerializedName("工费")
        private String wage;
        @SerializedName("地点描述")
        private String locationDes;
        /**
         * Margin and cost come straight from the response as text; nothing here derives one from
         * final price or cost.
         */
        @SerializedName("毛利")
        private String margin;
        @SerializedName("成本")
        private String cost;

        /**
         * Accessors do no conversion or defaulting, so a key missing from the JSON reads back as
         * null from its getter.
         */
        public String getLocationDes() {
            return locationDes;
        }

        public void setLocationDes(String locationDes) {
            this.locationDes = locationDes;
        }

        public String getSaleDate() {
            return saleDate;
        }

        public void setSaleDate(String saleDate) {
            this.saleDate = saleDate;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getOldSort() {
            return oldSort;
        }

        public void setOldSort(String oldSort) {
            this.oldSort = oldSort;
        }

        public String getSaleStatus() {
            return saleStatus;
        }

        public void setSaleStatus(String saleStatus) {
            this.saleStatus = saleStatus;
        }

        public String getSaleQty() {
            return saleQty;
        }

        public void setSaleQty(String saleQty) {
            this.saleQty = saleQty;
        }

        public String getSaleWeight() {
            return saleWeight;
        }

        public void setSaleWeight(String saleWeight) {
            this.saleWeight = saleWeight;
        }

        public String getSaleType() {
            return saleType;
        }

        public void setSaleType(String saleType) {
            this.saleType = saleType;
        }

        public String getSaleStyle() {
            return saleStyle;
        }

        public void setSaleStyle(String saleStyle) {
            this.saleStyle = saleStyle;
        }

        public String getItemWeight() {
            return itemWeight;
        }

        public void setItemWeight(String itemWeight) {
            this.itemWeight = itemWeight;
        }

        public String getPayWay() {
            return payWay;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public String getMaterial1() {
            return material1;
        }

        public void setMaterial1(String material1) {
            this.material1 = material1;
        }

        public String getGoldWeight() {
            return goldWeight;
        }

        public void setGoldWeight(String goldWeight) {
            this.goldWeight = goldWeight;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getInvPrice() {
            return invPrice;
        }

        public void setInvPrice(String invPrice) {
            this.invPrice = invPrice;
        }

        public String getWage() {
            return wage;
        }

        public void setWage(String wage) {
            this.wage = wage;
        }

        public String getFinalPrice() {
            return finalPrice;
        }

        public void setFinalPrice(String finalPrice) {
            this.finalPrice = finalPrice;
        }

        public String getMargin() {
            return margin;
        }

        public void setMargin(String margin) {
            this.margin = margin;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }
    }
}
