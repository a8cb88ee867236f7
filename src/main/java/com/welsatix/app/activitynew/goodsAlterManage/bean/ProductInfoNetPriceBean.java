/*
 * Holds the reply of a price lookup for goods as Gson reads it: a status pair (errcode, errmsg)
 * and a list of per-item rows. Gson builds the outer object and each DataBean through reflection
 * and fills fields directly, so the getters and setters only matter to the app code that reads or
 * edits the rows afterwards. Every price, weight and rate is kept as a String, so any arithmetic
 * has to parse the text first and decide what to do when a value is null or empty.
 */
package com.welsatix.app.activitynew.goodsAlterManage.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level reply object. It has no constructor of its own, so Gson relies on the implicit
 * no-argument one. Any field whose key is absent from the JSON stays null.
 */
public class ProductInfoNetPriceBean {

    private String errcode;
    private String errmsg;
    /**
     * Null when the reply has no data key, and an empty list when the key holds []. Callers must
     * check for both before indexing into it.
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

    /**
     * Returns the stored list itself, not a copy, so changes made to it through this reference are
     * visible to every other holder of this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Replaces the reference only; Gson does not call this method while parsing, because it writes
     * the field directly.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Gson's String adapter also accepts JSON numbers and booleans and keeps their text, so
         * {"金损耗率": 0.5} is read as "0.5" rather than failing. A JSON null or a missing key gives
         * null.
         */
        @SerializedName("金损耗率")
        private String goldAttritionRate;
        @SerializedName("条码号")
        private String barcode;
        @SerializedName("货品id")
        private String productId;
        @SerializedName("营运成本")
        private String serviceCost;
        @SerializedName("证书成本")
        private String certificateCost;
        @SerializedName("首饰描述")
        private String productDesc;
        @SerializedName("证书编号")
        private String govbarcode;
        @SerializedName("成本金重")
        private String costWeight;
        /**
         * The multiplier is kept as text, just like the costs. Code that multiplies must parse it
         * and handle null or an empty string, because nothing here supplies a default.
         */
        @SerializedName("倍率")
        private String rate;
        /**
         * The deputy, deputy2, deputy3 and deputy4 groups each come as separate weight, Until and
         * cost fields under their own keys. There is no array, so a fifth group would need new
         * fields and accessors.
         */
        @SerializedName("副石3单价")
        private String deputy3Until;
        @SerializedName("副石3成本")
        private String deputy3Cost;
        @SerializedName("成本金费单价")
        private String goldUntil;
        @SerializedName("成本金费")
        private String goldCost;
        @SerializedName("货品种类")
        private String sort;
        @SerializedName("成本工费单价")
        private String wageUntil;
        @SerializedName("副石成本")
        private String deputyCost;
        @SerializedName("副石2成本")
        private String deputy2Cost;
        /**
         * cost and totalCost are read from two different keys and are never derived from each
         * other or from the part costs here. Any total shown is whatever the server sent.
         */
        @SerializedName("成品成本价")
        private String cost;
        @SerializedName("副石4石重")
        private String deputy4Weight;
        @SerializedName("总成本")
        private String totalCost;
        @SerializedName("副石4单价")
        private String deputy4Until;
        @SerializedName("成本工费")
        private String wageCost;
        @SerializedName("副石3石重")
        private String deputy3Weight;
        @SerializedName("工艺费")
        private String craftCost;
        @SerializedName("副石石重")
        private String deputyWeight;
        /**
         * The key mapped here to salePrice is the same one that ProductInfoShopPriceBean.DataBean
         * maps to invPrice. Code that handles both beans must pair salePrice with invPrice and not
         * rely on matching field names.
         */
        @SerializedName("零售价格")
        private String salePrice;
        @SerializedName("主石石重")
        private String mainWeight;
        @SerializedName("副石2石重")
        private String deputy2Weight;
        @SerializedName("副石2单价")
        private String deputy2Until;
        @SerializedName("其他成本")
        private String otherCost;
        /**
         * Gson takes only the exact key string. For example, a reply that writes this key with a
         * trailing space leaves goldWeight null without any error.
         */
        @SerializedName("金重")
        private String goldWeight;
        @SerializedName("副石4成本")
        private String deputy4Cost;
        @SerializedName("主石单价")
        private String mainUntil;
        @SerializedName("副石单价")
        private String deputyUntil;
        @SerializedName("超镶嵌费")
        private String inlayCost;
        /**
         * mainCost uses the same key as in ProductInfoShopPriceBean.DataBean. By contrast,
         * goldCost and wageCost appear in both beans under different keys.
         */
        @SerializedName("主石成本")
        private String mainCost;
        @SerializedName("配件成本")
        private String peiCost;
        /**
         * oldBarcode is read next to barcode from a separate key. Nothing here links the two, so
         * either one can be null while the other is set.
         */
        @SerializedName("旧条码号")
        private String oldBarcode;

        /**
         * The getters and setters follow a different order from the field list and map one-to-one
         * onto fields, with no conversion, trimming or null check.
         */
        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getGoldAttritionRate() {
            return goldAttritionRate;
        }

        public void setGoldAttritionRate(String goldAttritionRate) {
            this.goldAttritionRate = goldAttritionRate;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getServiceCost() {
            return serviceCost;
        }

        public void setServiceCost(String serviceCost) {
            this.serviceCost = serviceCost;
        }

        public String getCertificateCost() {
            return certificateCost;
        }

        public void setCertificateCost(String certificateCost) {
            this.certificateCost = certificateCost;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public void setProductDesc(String productDesc) {
            this.productDesc = productDesc;
        }

        public String getGovbarcode() {
            return govbarcode;
        }

        public void setGovbarcode(String govbarcode) {
            this.govbarcode = govbarcode;
        }

        public String getCostWeight() {
            return costWeight;
        }

        public void setCostWeight(String costWeight) {
            this.costWeight = costWeight;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getDeputy3Until() {
            return deputy3Until;
        }

        public void setDeputy3Until(String deputy3Until) {
            this.deputy3Until = deputy3Until;
        }

        public String getDeputy3Cost() {
            return deputy3Cost;
        }

        public void setDeputy3Cost(String deputy3Cost) {
            this.deputy3Cost = deputy3Cost;
        }

        public String getGoldUntil() {
            return goldUntil;
        }

        public void setGoldUntil(String goldUntil) {
            this.goldUntil = goldUntil;
        }

        public String getGoldCost() {
            return goldCost;
        }

        public void setGoldCost(String goldCost) {
            this.goldCost = goldCost;
        }

        public String getWageUntil() {
            return wageUntil;
        }

        public void setWageUntil(String wageUntil) {
            this.wageUntil = wageUntil;
        }

        public String getDeputyCost() {
            return deputyCost;
        }

        public void setDeputyCost(String deputyCost) {
            this.deputyCost = deputyCost;
        }

        public String getDeputy2Cost() {
            return deputy2Cost;
        }

        public void setDeputy2Cost(String deputy2Cost) {
            this.deputy2Cost = deputy2Cost;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getDeputy4Weight() {
            return deputy4Weight;
        }

        public void setDeputy4Weight(String deputy4Weight) {
            this.deputy4Weight = deputy4Weight;
        }

        public String getTotalCost() {
            return totalCost;
        }

        public void setTotalCost(String totalCost) {
            this.totalCost = totalCost;
        }

        public String getDeputy4Until() {
            return deputy4Until;
        }

        public void setDeputy4Until(String deputy4Until) {
            this.deputy4Until = deputy4Until;
        }

        public String getWageCost() {
            return wageCost;
        }

        public void setWageCost(String wageCost) {
            this.wageCost = wageCost;
        }

        public String getDeputy3Weight() {
            return deputy3Weight;
        }

        public void setDeputy3Weight(String deputy3Weight) {
            this.deputy3Weight = deputy3Weight;
        }

        public String getCraftCost() {
            return craftCost;
        }

        public void setCraftCost(String craftCost) {
            this.craftCost = craftCost;
        }

        public String getDeputyWeight() {
            return deputyWeight;
        }

        public void setDeputyWeight(String deputyWeight) {
            this.deputyWeight = deputyWeight;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getMainWeight() {
            return mainWeight;
        }

        public void setMainWeight(String mainWeight) {
            this.mainWeight = mainWeight;
        }

        public String getDeputy2Weight() {
            return deputy2Weight;
        }

        public void setDeputy2Weight(String deputy2Weight) {
            this.deputy2Weight = deputy2Weight;
        }

        public String getDeputy2Until() {
            return deputy2Until;
        }

        public void setDeputy2Until(String deputy2Until) {
            this.deputy2Until = deputy2Until;
        }

        public String getOtherCost() {
            return otherCost;
        }

        public void setOtherCost(String otherCost) {
            this.otherCost = otherCost;
        }

        public String getGoldWeight() {
            return goldWeight;
        }

        public void setGoldWeight(String goldWeight) {
            this.goldWeight = goldWeight;
        }

        public String getDeputy4Cost() {
            return deputy4Cost;
        }

        public void setDeputy4Cost(String deputy4Cost) {
            this.deputy4Cost = deputy4Cost;
        }

        public String getMainUntil() {
            return mainUntil;
        }

        public void setMainUntil(String mainUntil) {
            this.mainUntil = mainUntil;
        }

        public String getDeputyUntil() {
            return deputyUntil;
        }

        public void setDeputyUntil(String deputyUntil) {
            this.deputyUntil = deputyUntil;
        }

        public String getInlayCost() {
            return inlayCost;
        }

        public void setInlayCost(String inlayCost) {
            this.inlayCost = inlayCost;
        }

        public String getMainCost() {
            return mainCost;
        }

        public void setMainCost(String mainCost) {
            this.mainCost = mainCost;
        }

        public String getPeiCost() {
            return peiCost;
        }

        public void setPeiCost(String peiCost) {
            this.peiCost = peiCost;
        }

        /**
         * A plain accessor pair like all the others. Changing the value affects only this row
         * object and sends nothing back to the server.
         */
        public String getOldBarcode() {
            return oldBarcode;
        }

        public void setOldBarcode(String oldBarcode) {
            this.oldBarcode = oldBarcode;
        }
    }
}
