/*
 * Models an approval response made of an error code and message, a list of sale-detail lines and a
 * list of sale summaries. The nested classes map Chinese JSON keys to English-named fields through
 * Gson's @SerializedName. Every value, including prices, weights and discounts, is kept as a
 * String. That lets the adapter show each value as received, with no number parsing or formatting.
 * GoodInfoAdapter reads the detail lines to fill its product rows.
 */
package com.welsatix.app.activitynew.clientservice.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level fields carry no annotations, so their JSON keys must match the field names exactly,
 * including the underscore in summary_data.
 */
public class ApprovalMessageBean {

    /**
     * The error code is a String, so callers compare it as text, not as a number.
     */
    private String errcode;
    private String errmsg;
    /**
     * Holds one entry per sale-detail line. It stays null if the key is absent from the JSON.
     */
    private List<DataBean> data;
    /**
     * Summary entries are separate from the detail lines and are not read by GoodInfoAdapter.
     */
    private List<SummaryDataBean> summary_data;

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

    public List<SummaryDataBean> getSummary_data() {
        return summary_data;
    }

    public void setSummary_data(List<SummaryDataBean> summary_data) {
        this.summary_data = summary_data;
    }

    /**
     * One sale summary, keyed in JSON by order number, sale remark and sale date.
     */
    public static class SummaryDataBean {
        @SerializedName("销售单号")
        private String orderNo;
        @SerializedName("销售备注")
        private String saleRemark;
        /**
         * The sale date is kept as raw text; no date parsing is done here.
         */
        @SerializedName("销售日期")
        private String saleDate;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getSaleRemark() {
            return saleRemark;
        }

        public void setSaleRemark(String saleRemark) {
            this.saleRemark = saleRemark;
        }

        public String getSaleDate() {
            return saleDate;
        }

        public void setSaleDate(String saleDate) {
            this.saleDate = saleDate;
        }
    }

    /**
     * One sale-detail line. Its fields fall into three groups: tag values, discounts and actually
     * received values. GoodInfoAdapter shows each group on its own line.
     */
    public static class DataBean {

        /**
         * Mapped from the key meaning "tag", not from a key named type.
         */
        @SerializedName("标签")
        private String type;
        /**
         * The JSON key means tag labour-fee unit price; the field name is used as spelled.
         */
        @SerializedName("标签工费单价")
        private String invWageUntil;
        @SerializedName("项目")
        private String item;
        /**
         * Whether the line needs approval, kept as text, not as a boolean.
         */
        @SerializedName("是否需要审核")
        private String isApproval;
        @SerializedName("标签工费")
        private String invWage;
        @SerializedName("当天金价")
        private String goldPrice;
        /**
         * Read by GoodInfoAdapter, which trims it, so the JSON should give an empty string rather
         * than omit the key.
         */
        @SerializedName("图片")
        private String image;
        @SerializedName("实收金价")
        private String realGoldPrice;
        @SerializedName("标签石费")
        private String invStonePrice;
        @SerializedName("计价方式")
        private String itemcalmethod;
        @SerializedName("标签价")
        private String invPrice;
        @SerializedName("金重")
        private String goldWeight;
        @SerializedName("条码号")
        private String barcode;
        @SerializedName("实收石费")
        private String realStoneWagePrice;
        /**
         * The received counterpart of invWageUntil, following the same spelling.
         */
        @SerializedName("实收工费单价")
        private String realWageUntil;
        @SerializedName("销售明细备注")
        private String remark;
        @SerializedName("折扣")
        private String discount;
        @SerializedName("工费折扣")
        private String wageDiscount;
        @SerializedName("金价折扣")
        private String goldPriceDiscount;
        @SerializedName("实收金额")
        private String realPrice;
        /**
         * Also trimmed before display, so it is subject to the same non-null need as image.
         */
        @SerializedName("货品种类")
        private String sort;
        @SerializedName("货品描述")
        private String description;
        @SerializedName("实收工费")
        private String realWage;

        /**
         * Returns the raw approval flag text; no comparison or conversion is done.
         */
        public String getIsApproval() {
            return isApproval;
        }

        public void setIsApproval(String isApproval) {
            this.isApproval = isApproval;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        /**
         * Returned untrimmed; the adapter trims it at display time.
         */
        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getItemcalmethod() {
            return itemcalmethod;
        }

        public void setItemcalmethod(String itemcalmethod) {
            this.itemcalmethod = itemcalmethod;
        }

        public String getGoldWeight() {
            return goldWeight;
        }

        public void setGoldWeight(String goldWeight) {
            this.goldWeight = goldWeight;
        }

        /**
         * Returns null when the key was absent, and the adapter's trim() would then throw.
         */
        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getInvWageUntil() {
            return invWageUntil;
        }

        public void setInvWageUntil(String invWageUntil) {
            this.invWageUntil = invWageUntil;
        }

        public String getInvWage() {
            return invWage;
        }

        public void setInvWage(String invWage) {
            this.invWage = invWage;
        }

        public String getGoldPrice() {
            return goldPrice;
        }

        public void setGoldPrice(String goldPrice) {
            this.goldPrice = goldPrice;
        }

        public String getInvStonePrice() {
            return invStonePrice;
        }

        public void setInvStonePrice(String invStonePrice) {
            this.invStonePrice = invStonePrice;
        }

        public String getInvPrice() {
            return invPrice;
        }

        public void setInvPrice(String invPrice) {
            this.invPrice = invPrice;
        }

        public String getWageDiscount() {
            return wageDiscount;
        }

        public void setWageDiscount(String wageDiscount) {
            this.wageDiscount = wageDiscount;
        }

        public String getGoldPriceDiscount() {
            return goldPriceDiscount;
        }

        public void setGoldPriceDiscount(String goldPriceDiscount) {
            this.goldPriceDiscount = goldPriceDiscount;
        }

        /**
         * The overall discount, shown next to the separate labour-fee and gold-price discounts.
         */
        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getRealWageUntil() {
            return realWageUntil;
        }

        public void setRealWageUntil(String realWageUntil) {
            this.realWageUntil = realWageUntil;
        }

        public String getRealWage() {
            return realWage;
        }

        public void setRealWage(String realWage) {
            this.realWage = realWage;
        }

        public String getRealGoldPrice() {
            return realGoldPrice;
        }

        public void setRealGoldPrice(String realGoldPrice) {
            this.realGoldPrice = realGoldPrice;
        }

        public String getRealStoneWagePrice() {
            return realStoneWagePrice;
        }

        public void setRealStoneWagePrice(String realStoneWagePrice) {
            this.realStoneWagePrice = realStoneWagePrice;
        }

        /**
         * The final received amount, shown last on the received-values line.
         */
        public String getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(String realPrice) {
            this.realPrice = realPrice;
        }

        /**
         * The sale-detail remark, shown with its own label in the adapter.
         */
        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
