/*
 * Describes the other reply shape of the goods price lookup, again a status pair plus a list of
 * rows, as Gson parses it from JSON. Its rows carry the retail side (retail price, rates, price
 * type, stock count) along with some cost fields, every one as a String. Gson fills the fields
 * through reflection, and the getters and setters serve only the code that uses the parsed rows.
 */
package com.welsatix.app.activitynew.goodsAlterManage.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Same outer layout as ProductInfoNetPriceBean, but a separate type. A reply parsed into one
 * cannot be passed where the other is expected.
 */
public class ProductInfoShopPriceBean {

    private String errcode;
    private String errmsg;
    /**
     * Null if the key is missing and empty if the server sends []. getData hands out this same
     * list instance.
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
     * One row of the retail reply. Several Java names match those in
     * ProductInfoNetPriceBean.DataBean but are bound to different JSON keys, so values cannot be
     * copied between the two row types by field name alone.
     */
    public static class DataBean {
        @SerializedName("条码号")
        private String barcode;
        @SerializedName("货品id")
        private String productId;
        @SerializedName("首饰描述")
        private String productDesc;
        @SerializedName("零售金费")
        private String invGold;
        @SerializedName("商品类型")
        private String shopType;
        /**
         * This key is the same one that ProductInfoNetPriceBean.DataBean maps to salePrice. Here
         * it lands in invPrice, and oldInvPrice below comes from a separate key.
         */
        @SerializedName("零售价格")
        private String invPrice;
        @SerializedName("计价方式")
        private String priceType;
        /**
         * goldCost here reads a different key from goldCost in ProductInfoNetPriceBean.DataBean.
         * Changing the annotation in one class does not change the other.
         */
        @SerializedName("金价成本")
        private String goldCost;
        @SerializedName("证书编号")
        private String govbarcode;
        /**
         * Paired with invPrice only by name. The two values are stored independently, and neither
         * is filled in from the other when one is absent.
         */
        @SerializedName("原零售价格")
        private String oldInvPrice;
        @SerializedName("主石成本")
        private String mainCost;
        /**
         * The stock count is a String like the rest. A JSON number such as 2 becomes "2", so a
         * count check must parse it and treat null as unknown.
         */
        @SerializedName("库存件数")
        private String inventoryQty;
        @SerializedName("成本倍率")
        private String costRate;
        @SerializedName("副石石重")
        private String deputyWeight;
        @SerializedName("销售类型")
        private String saleType;
        @SerializedName("零售石价")
        private String invStone;
        @SerializedName("件重")
        private String itemWeight;
        @SerializedName("金重")
        private String goldWeight;
        @SerializedName("零售倍率")
        private String invRate;
        @SerializedName("旧条码号")
        private String oldBarcode;
        @SerializedName("零售工费")
        private String invWage;
        @SerializedName("货品种类")
        private String sort;
        /**
         * The key here differs from the one that ProductInfoNetPriceBean.DataBean binds to
         * wageCost.
         */
        @SerializedName("工费成本")
        private String wageCost;
        @SerializedName("精品工费")
        private String wage;
        @SerializedName("主石石重")
        private String mainWeight;
        @SerializedName("副石成本")
        private String deputyCost;
        /**
         * wageUntil reads a different key here than wageUntil in ProductInfoNetPriceBean.DataBean
         * does, even though the Java names match.
         */
        @SerializedName("精品工费单价")
        private String wageUntil;
        /**
         * totalCost comes straight from the JSON. It is not computed from mainCost, deputyCost,
         * wageCost or goldCost in this class.
         */
        @SerializedName("总成本")
        private String totalCost;

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public void setProductDesc(String productDesc) {
            this.productDesc = productDesc;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getOldBarcode() {
            return oldBarcode;
        }

        public void setOldBarcode(String oldBarcode) {
            this.oldBarcode = oldBarcode;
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

        public String getItemWeight() {
            return itemWeight;
        }

        public void setItemWeight(String itemWeight) {
            this.itemWeight = itemWeight;
        }

        public String getMainWeight() {
            return mainWeight;
        }

        public void setMainWeight(String mainWeight) {
            this.mainWeight = mainWeight;
        }

        public String getDeputyWeight() {
            return deputyWeight;
        }

        public void setDeputyWeight(String deputyWeight) {
            this.deputyWeight = deputyWeight;
        }

        public String getSaleType() {
            return saleType;
        }

        public void setSaleType(String saleType) {
            this.saleType = saleType;
        }

        public String getMainCost() {
            return mainCost;
        }

        public void setMainCost(String mainCost) {
            this.mainCost = mainCost;
        }

        public String getDeputyCost() {
            return deputyCost;
        }

        public void setDeputyCost(String deputyCost) {
            this.deputyCost = deputyCost;
        }

        public String getWageCost() {
            return wageCost;
        }

        public void setWageCost(String wageCost) {
            this.wageCost = wageCost;
        }

        public String getGoldCost() {
            return goldCost;
        }

        public void setGoldCost(String goldCost) {
            this.goldCost = goldCost;
        }

        public String getTotalCost() {
            return totalCost;
        }

        public void setTotalCost(String totalCost) {
            this.totalCost = totalCost;
        }

        public String getCostRate() {
            return costRate;
        }

        public void setCostRate(String costRate) {
            this.costRate = costRate;
        }

        public String getShopType() {
            return shopType;
        }

        public void setShopType(String shopType) {
            this.shopType = shopType;
        }

        public String getInventoryQty() {
            return inventoryQty;
        }

        public void setInventoryQty(String inventoryQty) {
            this.inventoryQty = inventoryQty;
        }

        public String getPriceType() {
            return priceType;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public String getInvStone() {
            return invStone;
        }

        public void setInvStone(String invStone) {
            this.invStone = invStone;
        }

        public String getInvGold() {
            return invGold;
        }

        public void setInvGold(String invGold) {
            this.invGold = invGold;
        }

        public String getInvWage() {
            return invWage;
        }

        public void setInvWage(String invWage) {
            this.invWage = invWage;
        }

        public String getWage() {
            return wage;
        }

        public void setWage(String wage) {
            this.wage = wage;
        }

        public String getWageUntil() {
            return wageUntil;
        }

        public void setWageUntil(String wageUntil) {
            this.wageUntil = wageUntil;
        }

        public String getOldInvPrice() {
            return oldInvPrice;
        }

        public void setOldInvPrice(String oldInvPrice) {
            this.oldInvPrice = oldInvPrice;
        }

        public String getInvRate() {
            return invRate;
        }

        public void setInvRate(String invRate) {
            this.invRate = invRate;
        }

        /**
         * Returns the raw text from the retail price key. Formatting or rounding is up to the
         * caller.
         */
        public String getInvPrice() {
            return invPrice;
        }

        public void setInvPrice(String invPrice) {
            this.invPrice = invPrice;
        }
    }
}
