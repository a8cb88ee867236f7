/*
 * Holds the result of a product search for items a customer has bought, as parsed from JSON by
 * Gson: a status code, a message and a list of product rows. Gson fills the fields directly by
 * reflection, matching the outer fields by their Java names and each row's fields by the Chinese
 * keys in its @SerializedName annotations. The accessors then hand the values to callers. No step
 * here validates, converts or defaults any value: what the payload holds, or leaves out, is
 * exactly what the getters return.
 */
package com.welsatix.app.activitynew.goodsmaintain.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Plain container with no constructor logic, so Gson can build it and then set the three fields.
 * It does not implement Serializable, unlike its nested row type, so only single rows can go
 * through Java serialization on their own.
 */
public class SearchCustomerBuyProductBean {

    /**
     * errcode and errmsg carry no annotation, so they bind to JSON keys spelled exactly like the
     * field names; renaming either field silently leaves it null after parsing.
     */
    private String errcode;
    private String errmsg;
    /**
     * Stays null, not empty, when the payload has no data key, so callers must check for null
     * before iterating.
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
     * Returns the stored list itself rather than a copy, so changes a caller makes to it are seen
     * by every other holder of this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as is, with no copy and no null check.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One product row from the data array. Every attribute is a String, including prices, weights,
     * counts and discounts. Gson's string handling also accepts JSON numbers and keeps their text,
     * so callers must parse before doing arithmetic. Any key absent from the row leaves its field
     * null. The class defines no equals or hashCode, so two rows with the same barcode still
     * compare as different objects.
     */
    public static class DataBean implements Serializable {

        /**
         * The JSON key is the annotation text, not the field name. A Java field can be renamed
         * freely, but editing the annotation string, even by one character, stops that value from
         * binding.
         */
        @SerializedName("条码号")
        private String barcode;
        @SerializedName("标签价")
        private String invPrice;
        @SerializedName("折扣")
        private String discount;
        @SerializedName("工费")
        private String wage;
        /**
         * This key contains parentheses and must match the payload byte for byte; it is separate
         * from the plain sale price key that follows, so the two prices are filled independently.
         */
        @SerializedName("售价(不含工费)")
        private String invPriceNoWage;
        @SerializedName("售价")
        private String salePrice;
        @SerializedName("主石粒数")
        private String mainNo;
        @SerializedName("主石石重")
        private String mainWeight;
        @SerializedName("副石粒数")
        private String pNo;
        @SerializedName("副石石重")
        private String pWeight;
        @SerializedName("颜色")
        private String color;
        @SerializedName("净度")
        private String clarity;
        @SerializedName("金重")
        private String goldWeight;
        @SerializedName("件重")
        private String itemWeight;         // 件重
        @SerializedName("证书编号")
        private String govBarcode;         // 证书编号
        @SerializedName("手寸")
        private String shouCun;
        @SerializedName("直径")
        private String diameter;
        @SerializedName("外观形状")
        private String shape;
        @SerializedName("表面处理")
        private String dispose;           // 表面处理
        /**
         * Binds to its own key, which differs from the barcode key only by a trailing digit; the
         * two barcode fields are never copied into each other, so either can be null while the
         * other is set.
         */
        @SerializedName("条码号1")
        private String barcode1;
        @SerializedName("首饰编码")
        private String partNo;
        @SerializedName("销售类别")
        private String saleType;             //销售类别
        @SerializedName("销售款式")
        private String saleStyle;             //销售款式
        @SerializedName("系列名称")
        private String seriesName;             //系列名称
        @SerializedName("系列款式")
        private String seriesStyle;              //系列款式
        @SerializedName("货品id")
        private String productId;
        @SerializedName("货品种类编码")
        private String sortCode;
        @SerializedName("货品种类")
        private String sort;              //货品种类
        @SerializedName("款式编码")
        private String styleCode;      // 款式编码
        @SerializedName("成色编码")
        private String colourCode;      // 成色编码
        @SerializedName("回收金额")
        private String recyclePrice;     // 回收金额
        @SerializedName("主石石料")
        private String mainStone;      //主石石料
        @SerializedName("副石石料")
        private String pStone;        //副石石料
        @SerializedName("货品描述")
        private String productDesc;        //货品描述
        @SerializedName("款式名称")
        private String style;       // 款式名称
        @SerializedName("项目")
        private String item;        // 项目
        @SerializedName("状况")
        private String state;
        @SerializedName("销售状况")
        private String saleState;     // 销售状况
        /**
         * Filled from the sales-order number key, so it is null for any row the service returns
         * without that key.
         */
        @SerializedName("销售单号")
        private String invoiceNo;         // 单号
        @SerializedName("备注")
        private String remark;         // 备注
        /**
         * Declared last but bound like every other field; Gson ignores declaration order and
         * matches only by key, so fields can be reordered without effect.
         */
        @SerializedName("维修种类")
        private String maintainType;        //维修种类


        /**
         * Every getter and setter below only reads or writes one field, with no trimming, parsing
         * or null handling. Gson does not call them during parsing, so logic added here would not
         * affect parsed values.
         */
        public String getMaintainType() {
            return maintainType;
        }

        public void setMaintainType(String maintainType) {
            this.maintainType = maintainType;
        }

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public void setInvoiceNo(String invoiceNo) {
            this.invoiceNo = invoiceNo;
        }

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getSaleState() {
            return saleState;
        }

        public void setSaleState(String saleState) {
            this.saleState = saleState;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public void setProductDesc(String productDesc) {
            this.productDesc = productDesc;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getPartNo() {
            return partNo;
        }

        public void setPartNo(String partNo) {
            this.partNo = partNo;
        }

        public String getInvPrice() {
            return invPrice;
        }

        public void setInvPrice(String invPrice) {
            this.invPrice = invPrice;
        }

        public String getGoldWeight() {
            return goldWeight;
        }

        public void setGoldWeight(String goldWeight) {
            this.goldWeight = goldWeight;
        }

        public String getMainNo() {
            return mainNo;
        }

        public void setMainNo(String mainNo) {
            this.mainNo = mainNo;
        }

        public String getMainWeight() {
            return mainWeight;
        }

        public void setMainWeight(String mainWeight) {
            this.mainWeight = mainWeight;
        }

        /**
         * The lowercase p after get or set follows the field names pStone, pNo and pWeight. Gson
         * reads fields rather than methods, so these names have no effect on parsing.
         */
        public String getpStone() {
            return pStone;
        }

        public void setpStone(String pStone) {
            this.pStone = pStone;
        }

        public String getpNo() {
            return pNo;
        }

        public void setpNo(String pNo) {
            this.pNo = pNo;
        }

        public String getpWeight() {
            return pWeight;
        }

        public void setpWeight(String pWeight) {
            this.pWeight = pWeight;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getWage() {
            return wage;
        }

        public void setWage(String wage) {
            this.wage = wage;
        }

        public String getInvPriceNoWage() {
            return invPriceNoWage;
        }

        /**
         * Sets only the price without wage; salePrice is not recomputed from it, and the wage and
         * discount fields stay as they were.
         */
        public void setInvPriceNoWage(String invPriceNoWage) {
            this.invPriceNoWage = invPriceNoWage;

        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getClarity() {
            return clarity;
        }

        public void setClarity(String clarity) {
            this.clarity = clarity;
        }

        public String getItemWeight() {
            return itemWeight;
        }

        public void setItemWeight(String itemWeight) {
            this.itemWeight = itemWeight;
        }

        public String getGovBarcode() {
            return govBarcode;
        }

        public void setGovBarcode(String govBarcode) {
            this.govBarcode = govBarcode;
        }

        public String getShouCun() {
            return shouCun;
        }

        public void setShouCun(String shouCun) {
            this.shouCun = shouCun;
        }

        public String getDiameter() {
            return diameter;
        }

        public void setDiameter(String diameter) {
            this.diameter = diameter;
        }

        public String getShape() {
            return shape;
        }

        public void setShape(String shape) {
            this.shape = shape;
        }

        public String getDispose() {
            return dispose;
        }

        public void setDispose(String dispose) {
            this.dispose = dispose;
        }

        public String getBarcode1() {
            return barcode1;
        }

        public void setBarcode1(String barcode1) {
            this.barcode1 = barcode1;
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

        public String getSeriesName() {
            return seriesName;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        public String getSeriesStyle() {
            return seriesStyle;
        }

        public void setSeriesStyle(String seriesStyle) {
            this.seriesStyle = seriesStyle;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getSortCode() {
            return sortCode;
        }

        public void setSortCode(String sortCode) {
            this.sortCode = sortCode;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getStyleCode() {
            return styleCode;
        }

        public void setStyleCode(String styleCode) {
            this.styleCode = styleCode;
        }

        public String getColourCode() {
            return colourCode;
        }

        public void setColourCode(String colourCode) {
            this.colourCode = colourCode;
        }

        public String getRecyclePrice() {
            return recyclePrice;
        }

        public void setRecyclePrice(String recyclePrice) {
            this.recyclePrice = recyclePrice;
        }

        public String getMainStone() {
            return mainStone;
        }

        public void setMainStone(String mainStone) {
            this.mainStone = mainStone;
        }

        /**
         * Returns the value bound from the barcode key; it is separate from barcode1, partNo and
         * productId, and none of them is derived from the others.
         */
        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        /**
         * Remark is free text from the payload and may be null or empty; nothing here tells those
         * two cases apart.
         */
        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }


}
