/*
 * Models a response of error code, message and a list of inventory entries whose values are all
 * strings. The first eight entry fields read Chinese JSON keys through @SerializedName, while the
 * four code and image fields bind by their own names. Only the entry class is Serializable, so
 * single entries can go through Java serialization but the envelope cannot.
 */
package com.welsatix.app.activity.makeinventory.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InventoryResultsBean {

    private String errcode;
    private String errmsg;
    /**
     * Null when the data key is absent; getData returns this reference without copying.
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
     * Static and Serializable; every field is a String, so serializing an entry writes all twelve
     * values. No serialVersionUID is declared, so changing the field set breaks reading back
     * entries serialized earlier.
     */
    public static class DataBean implements Serializable{
        @SerializedName("标签")
        private String tag;
        @SerializedName("货品种类")
        private String productSort;//货品种类
        @SerializedName("款式")
        private String style;
        @SerializedName("旧料种类")
        private String oldSort;
        @SerializedName("计价方式")
        private String priceType;
        /**
         * Counts are text; parse them before any arithmetic, and expect null when the key is
         * missing.
         */
        @SerializedName("件数")
        private String qty;
        @SerializedName("金重")
        private String goldWeight;
        @SerializedName("零售价格")
        private String salePrice;
        /**
         * These four have no annotation, so the response key must be spelled exactly like the
         * field, lowercase included.
         */
        private String sortcode;
        private String stylecode;
        private String tradesortcode;
        /**
         * Spelled imageurl, not imageUrl as in GetSimplyProductInfoBean, so it binds to a
         * different key.
         */
        private String imageurl;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getProductSort() {
            return productSort;
        }

        public void setProductSort(String productSort) {
            this.productSort = productSort;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getOldSort() {
            return oldSort;
        }

        public void setOldSort(String oldSort) {
            this.oldSort = oldSort;
        }

        public String getPriceType() {
            return priceType;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getGoldWeight() {
            return goldWeight;
        }

        public void setGoldWeight(String goldWeight) {
            this.goldWeight = goldWeight;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getSortcode() {
            return sortcode;
        }

        public void setSortcode(String sortcode) {
            this.sortcode = sortcode;
        }

        public String getStylecode() {
            return stylecode;
        }

        public void setStylecode(String stylecode) {
            this.stylecode = stylecode;
        }

        public String getTradesortcode() {
            return tradesortcode;
        }

        public void setTradesortcode(String tradesortcode) {
            this.tradesortcode = tradesortcode;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }
    }
}
