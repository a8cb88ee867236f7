/*
 * Holds one record of 23 String fields. It is built either all at once through the full
 * constructor, or empty through the no-argument constructor and then filled with setters. The
 * fields mix order details (memberName, orderNum, time, sales_status) with item pricing
 * (gold_unitPrice, work_price, discount_value and similar). Nothing here parses, validates or
 * links these values, so totals and rates are kept exactly as the caller passed them.
 */
package com.welsatix.app.activity.sales.bean;


public class Replace {

    private String locationCode;
    private String memberName;
    private String orderNum;
    private String barCode;
    private String time;

    private  String  pictrueUrl;
    private String productName;
    private String productWeight;
    private String price;

    private  String productId;
    private String sales_status;
    private String gold_unitPrice;
    private String qty;
    private String weight;
    private String inv_shopPrice;
    private String discount_rate;
    private String diamond_price;
    private String work_UnitPrice;
    private String work_price;
    private String discount_value;
    private String detail_remark;
    /**
     * Capitalized unlike the other fields, yet the accessors are getNoMarksDiscountRate and
     * setNoMarksDiscountRate, and the constructor parameter is spelled noMarksDiscountRate.
     */
    private String NoMarksDiscountRate;
    private String item_type;




    /**
     * Parameters follow the field declaration order exactly, from locationCode to item_type. Since
     * all 23 are Strings, an argument in the wrong position still compiles and is stored in the
     * wrong field; swapping qty and weight, for example, gives no error.
     */
    public Replace(String locationCode, String memberName, String orderNum, String barCode, String time, String pictrueUrl, String productName, String productWeight, String price, String productId, String sales_status, String gold_unitPrice, String qty, String weight, String inv_shopPrice, String discount_rate, String diamond_price, String work_UnitPrice, String work_price, String discount_value, String detail_remark, String noMarksDiscountRate, String item_type) {
        this.locationCode = locationCode;
        this.memberName = memberName;
        this.orderNum = orderNum;
        this.barCode = barCode;
        this.time = time;
        this.pictrueUrl = pictrueUrl;
        this.productName = productName;
        this.productWeight = productWeight;
        this.price = price;
        this.productId = productId;
        this.sales_status = sales_status;
        this.gold_unitPrice = gold_unitPrice;
        this.qty = qty;
        this.weight = weight;
        this.inv_shopPrice = inv_shopPrice;
        this.discount_rate = discount_rate;
        this.diamond_price = diamond_price;
        this.work_UnitPrice = work_UnitPrice;
        this.work_price = work_price;
        this.discount_value = discount_value;
        this.detail_remark = detail_remark;
        // No this prefix is needed because the parameter noMarksDiscountRate differs from the
        // field NoMarksDiscountRate in case, and Java names are case-sensitive, so the bare name
        // refers to the field. If the parameter were renamed to match the field exactly, this line
        // would assign the parameter to itself and leave the field null.
        NoMarksDiscountRate = noMarksDiscountRate;
        this.item_type = item_type;
    }

    /**
     * Leaves all 23 fields null, so a caller using this constructor must set every field it later
     * reads.
     */
    public Replace() {
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPictrueUrl() {
        return pictrueUrl;
    }

    public void setPictrueUrl(String pictrueUrl) {
        this.pictrueUrl = pictrueUrl;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductWeight() {
        return productWeight;
    }

    public void setProductWeight(String productWeight) {
        this.productWeight = productWeight;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSales_status() {
        return sales_status;
    }

    /**
     * Accepts any String, including null; this class defines no allowed status values and checks
     * none.
     */
    public void setSales_status(String sales_status) {
        this.sales_status = sales_status;
    }

    public String getGold_unitPrice() {
        return gold_unitPrice;
    }

    public void setGold_unitPrice(String gold_unitPrice) {
        this.gold_unitPrice = gold_unitPrice;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getInv_shopPrice() {
        return inv_shopPrice;
    }

    public void setInv_shopPrice(String inv_shopPrice) {
        this.inv_shopPrice = inv_shopPrice;
    }

    public String getDiscount_rate() {
        return discount_rate;
    }

    public void setDiscount_rate(String discount_rate) {
        this.discount_rate = discount_rate;
    }

    public String getDiamond_price() {
        return diamond_price;
    }

    public void setDiamond_price(String diamond_price) {
        this.diamond_price = diamond_price;
    }

    public String getWork_UnitPrice() {
        return work_UnitPrice;
    }

    public void setWork_UnitPrice(String work_UnitPrice) {
        this.work_UnitPrice = work_UnitPrice;
    }

    public String getWork_price() {
        return work_price;
    }

    public void setWork_price(String work_price) {
        this.work_price = work_price;
    }

    public String getDiscount_value() {
        return discount_value;
    }

    public void setDiscount_value(String discount_value) {
        this.discount_value = discount_value;
    }

    public String getDetail_remark() {
        return detail_remark;
    }

    public void setDetail_remark(String detail_remark) {
        this.detail_remark = detail_remark;
    }

    public String getNoMarksDiscountRate() {
        return NoMarksDiscountRate;
    }

    public void setNoMarksDiscountRate(String noMarksDiscountRate) {
        // The bare name resolves to the field in the same case-based way as in the constructor,
        // because the parameter starts with a lowercase letter.
        NoMarksDiscountRate = noMarksDiscountRate;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }
}
