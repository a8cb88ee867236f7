/*
 * Models a response of error code, message and a list of product entries whose fields are all
 * strings. Private fields are reached through plain getters and setters with no checks or
 * conversion. Entry fields carry @SerializedName, so Gson fills each one from the key named in its
 * annotation rather than from the Java name; productid is the one unannotated entry field and
 * matches its key by name. A key absent from the JSON leaves its field null.
 */
package com.welsatix.app.activity.makeinventory.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSimplyProductInfoBean {

    /**
     * Kept as text exactly as received; nothing here interprets or compares it.
     */
    private String errcode;
    private String errmsg;
    /**
     * Stays null when the response has no data key, so callers must test it before iterating.
     */
    private List<DataBean> data;

    /**
     * Returns the code unchanged; the caller has to decide success or failure.
     */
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

    /**
     * Returns the stored list itself, so changes callers make to it show through this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given reference, not a copy; passing null clears the list.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so Gson can create entries without an enclosing response instance.
     */
    public static class DataBean {
        /**
         * Unannotated, so it binds only to a key spelled productid.
         */
        private String productid;
        /**
         * Renaming this Java field does not change parsing; changing the annotation's key does,
         * and that key must match the server's key exactly, character for character.
         */
        @SerializedName("货品编码")
        private String productCode;
        @SerializedName("货品描述")
        private String productDesc;
        @SerializedName("商品种类")
        private String shopSort;
        @SerializedName("货品种类")
        private String productSort;
        @SerializedName("款式描述")
        private String styleDesc;
        @SerializedName("条码号")
        private String barcode;
        @SerializedName("证书编号")
        private String govbarcode;
        /**
         * Weights, counts and prices look numeric but every field is a String; Gson's string
         * adapter also accepts a JSON number here and keeps its literal text, so 12.50 arrives as
         * "12.50".
         */
        @SerializedName("金重")
        private String goldWeight;
        @SerializedName("件重")
        private String qtyWeight;
        @SerializedName("副石石重")
        private String pweight;
        @SerializedName("主石粒数")
        private String diamondno;
        @SerializedName("主石石重")
        private String diamondweight;
        @SerializedName("副石粒数")
        private String pmaterial;
        @SerializedName("金价")
        private String goldCost;
        @SerializedName("精品工费")
        private String wageCost;
        @SerializedName("精品工费单价")
        private String wageUtilCost;
        @SerializedName("计价方式")
        private String priceType;
        @SerializedName("标签价")
        private String invPrice;
        /**
         * Null when the key is absent; nothing here substitutes a default.
         */
        @SerializedName("图片路径")
        private String imageUrl;
        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public void setProductDesc(String productDesc) {
            this.productDesc = productDesc;
        }

        public String getShopSort() {
            return shopSort;
        }

        public void setShopSort(String shopSort) {
            this.shopSort = shopSort;
        }

        public String getProductSort() {
            return productSort;
        }

        public void setProductSort(String productSort) {
            this.productSort = productSort;
        }

        public String getStyleDesc() {
            return styleDesc;
        }

        public void setStyleDesc(String styleDesc) {
            this.styleDesc = styleDesc;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getGovbarcode() {
            return govbarcode;
        }

        public void setGovbarcode(String govbarcode) {
            this.govbarcode = govbarcode;
        }

        public String getGoldWeight() {
            return goldWeight;
        }

        public void setGoldWeight(String goldWeight) {
            this.goldWeight = goldWeight;
        }

        public String getQtyWeight() {
            return qtyWeight;
        }

        public void setQtyWeight(String qtyWeight) {
            this.qtyWeight = qtyWeight;
        }

        public String getDiamondweight() {
            return diamondweight;
        }

        public void setDiamondweight(String diamondweight) {
            this.diamondweight = diamondweight;
        }

        public String getDiamondno() {
            return diamondno;
        }

        public void setDiamondno(String diamondno) {
            this.diamondno = diamondno;
        }

        public String getPweight() {
            return pweight;
        }

        public void setPweight(String pweight) {
            this.pweight = pweight;
        }

        public String getPmaterial() {
            return pmaterial;
        }

        public void setPmaterial(String pmaterial) {
            this.pmaterial = pmaterial;
        }

        public String getGoldCost() {
            return goldCost;
        }

        public void setGoldCost(String goldCost) {
            this.goldCost = goldCost;
        }

        public String getWageUtilCost() {
            return wageUtilCost;
        }

        public void setWageUtilCost(String wageUtilCost) {
            this.wageUtilCost = wageUtilCost;
        }

        public String getWageCost() {
            return wageCost;
        }

        public void setWageCost(String wageCost) {
            this.wageCost = wageCost;
        }

        public String getPriceType() {
            return priceType;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public String getInvPrice() {
            return invPrice;
        }

        public void setInvPrice(String invPrice) {
            this.invPrice = invPrice;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * Accepts any string, including null, without validation.
         */
        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
