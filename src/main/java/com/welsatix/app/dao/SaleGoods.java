/*
 * A data object for one goods line of a sale: a String key and nineteen further String fields, set
 * all at once through the constructor or one at a time through the setters. Nothing here parses,
 * trims or checks a value. Any arithmetic on the amounts has to convert them first, and empty or
 * malformed strings have to be handled there.
 */
package com.welsatix.app.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One goods line of a sale, keyed by the time it was added (currentTime). Prices and weights are
 * kept as text.
 */
@Entity
public class SaleGoods {

    /**
     * The key is text, not a Long, so it does not come from SQLite's row id the way the other
     * entities' ids do. It must be set before the line is stored, and two lines with equal
     * currentTime strings share one key.
     */
    @Id
    private String currentTime;
    /**
     * saleType, cusName and cusID sit on every goods line, so each line carries its own copy of
     * these values and changing one line leaves the others as they were.
     */
    private String saleType;
    private String cusName;
    private String cusID;
    private String goodCode;
    private String goodDesc;
    private String jianZhong;
    private String jiJiaFangShi;
    /**
     * A null field and an empty string are different states for every amount field from here down;
     * code that parses them has to handle both before converting.
     */
    private String labelPrice;
    private String realPrice;
    private String goldUnitPrice;
    private String goldWeight;
    private String workUnitPrice;
    private String workCost;
    private String jianShu;
    private String remark;
    private String goldCost;
    private String diamondCost;
    private String discountValue;
    private String discountAmount;

    /**
     * Takes the twenty values in field-declaration order. Because all of them are Strings,
     * swapping two adjacent arguments compiles without error; passing realPrice before labelPrice,
     * for example, stores each value in the other's field.
     */
    public SaleGoods(String currentTime, String saleType, String cusName, String cusID, String goodCode, String goodDesc, String jianZhong, String jiJiaFangShi, String labelPrice, String realPrice, String goldUnitPrice, String goldWeight, String workUnitPrice, String workCost, String jianShu, String remark, String goldCost, String diamondCost, String discountValue, String discountAmount) {
        this.currentTime = currentTime;
        this.saleType = saleType;
        this.cusName = cusName;
        this.cusID = cusID;
        this.goodCode = goodCode;
        this.goodDesc = goodDesc;
        this.jianZhong = jianZhong;
        this.jiJiaFangShi = jiJiaFangShi;
        this.labelPrice = labelPrice;
        this.realPrice = realPrice;
        this.goldUnitPrice = goldUnitPrice;
        this.goldWeight = goldWeight;
        this.workUnitPrice = workUnitPrice;
        this.workCost = workCost;
        this.jianShu = jianShu;
        this.remark = remark;
        this.goldCost = goldCost;
        this.diamondCost = diamondCost;
        this.discountValue = discountValue;
        this.discountAmount = discountAmount;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    /**
     * currentTime is the key, so setting a new value makes the object stand for a different key
     * rather than changing a stored line in place.
     */
    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public String getCusName() {
        return cusName;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public String getCusID() {
        return cusID;
    }

    public void setCusID(String cusID) {
        this.cusID = cusID;
    }

    public String getGoodCode() {
        return goodCode;
    }

    public void setGoodCode(String goodCode) {
        this.goodCode = goodCode;
    }

    public String getGoodDesc() {
        return goodDesc;
    }

    public void setGoodDesc(String goodDesc) {
        this.goodDesc = goodDesc;
    }

    public String getJianZhong() {
        return jianZhong;
    }

    public void setJianZhong(String jianZhong) {
        this.jianZhong = jianZhong;
    }

    public String getJiJiaFangShi() {
        return jiJiaFangShi;
    }

    public void setJiJiaFangShi(String jiJiaFangShi) {
        this.jiJiaFangShi = jiJiaFangShi;
    }

    public String getLabelPrice() {
        return labelPrice;
    }

    public void setLabelPrice(String labelPrice) {
        this.labelPrice = labelPrice;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public String getGoldUnitPrice() {
        return goldUnitPrice;
    }

    public void setGoldUnitPrice(String goldUnitPrice) {
        this.goldUnitPrice = goldUnitPrice;
    }

    public String getGoldWeight() {
        return goldWeight;
    }

    public void setGoldWeight(String goldWeight) {
        this.goldWeight = goldWeight;
    }

    public String getWorkUnitPrice() {
        return workUnitPrice;
    }

    public void setWorkUnitPrice(String workUnitPrice) {
        this.workUnitPrice = workUnitPrice;
    }

    public String getWorkCost() {
        return workCost;
    }

    public void setWorkCost(String workCost) {
        this.workCost = workCost;
    }

    public String getJianShu() {
        return jianShu;
    }

    public void setJianShu(String jianShu) {
        this.jianShu = jianShu;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getGoldCost() {
        return goldCost;
    }

    public void setGoldCost(String goldCost) {
        this.goldCost = goldCost;
    }

    public String getDiamondCost() {
        return diamondCost;
    }

    public void setDiamondCost(String diamondCost) {
        this.diamondCost = diamondCost;
    }

    /**
     * discountValue and discountAmount are kept independently; the class derives neither one from
     * the other or from the prices.
     */
    public String getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(String discountValue) {
        this.discountValue = discountValue;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    /**
     * Like every setter here, stores the value as given, with no parsing, trimming or null check.
     */
    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }
}
