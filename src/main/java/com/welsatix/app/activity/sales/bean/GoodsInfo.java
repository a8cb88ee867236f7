/*
 * Holds one goods line as twenty-five strings plus a boolean selection flag, set through a
 * twenty-five-argument constructor or through per-field setters. The constructor fills every
 * string field but not the flag, so each new instance starts unselected (false) until setChoosed
 * is called. Price-related fields are stored side by side without any derivation, so finalPrice
 * does not follow changes to price or discountRate. It implements Serializable, so a whole line,
 * flag included, can be passed as one serialized object.
 */
package com.welsatix.app.activity.sales.bean;

import java.io.Serializable;

public class GoodsInfo implements Serializable {

    /**
     * Not a constructor parameter, so it begins false under both constructors; its accessors
     * isChoosed() and setChoosed follow the boolean property pattern for a property named choosed.
     */
    private boolean isChoosed;
    private String id;
    private String locationCode;
    private String type;
    private String name;
    private String goldWeight;
    private String price;
    private String picture;
    private String productId;
    /**
     * qty is text, so "10" compares below "9" as a string; parse it before adding or comparing
     * quantities.
     */
    private String qty;
    private String discountRate;
    /**
     * finalPrice is independent of price and discountRate: after construction with price "100" and
     * finalPrice "90", calling setPrice("120") leaves getFinalPrice() returning "90" until
     * setFinalPrice is called too.
     */
    private String finalPrice;
    private String itemType;
    private String exchangeInvoiceno;
    private String giftType;
    private String marks;
    private String sortCode;
    private String materialCode;
    private String styleCode;
    private String changeSort;
    /**
     * barCode, olsBarCode and govBarCode are three separate values; setting one never changes the
     * others.
     */
    private String barCode;
    private String olsBarCode;
    private String exchangeMark;
    private String discountMessage;
    private String g5desc;
    private String govBarCode;

    /**
     * Leaves every string field null and the flag false; values must be filled through setters
     * before being read.
     */
    public GoodsInfo(){

    }

    /**
     * All twenty-five parameters are Strings in field order, id first and govBarCode last, so a
     * swapped pair such as barCode and olsBarCode compiles and is stored silently in the wrong
     * fields.
     */
    public GoodsInfo(String id, String locationCode, String type, String name, String goldWeight, String price, String picture, String productId, String qty, String discountRate, String finalPrice, String itemType, String exchangeInvoiceno, String giftType, String marks, String sortCode, String materialCode, String styleCode, String changeSort, String barCode, String olsBarCode, String exchangeMark, String discountMessage, String g5desc, String govBarCode) {
        this.id = id;
        this.locationCode = locationCode;
        this.type = type;
        this.name = name;
        this.goldWeight = goldWeight;
        this.price = price;
        this.picture = picture;
        this.productId = productId;
        this.qty = qty;
        this.discountRate = discountRate;
        this.finalPrice = finalPrice;
        this.itemType = itemType;
        this.exchangeInvoiceno = exchangeInvoiceno;
        this.giftType = giftType;
        this.marks = marks;
        this.sortCode = sortCode;
        this.materialCode = materialCode;
        this.styleCode = styleCode;
        this.changeSort = changeSort;
        this.barCode = barCode;
        this.olsBarCode = olsBarCode;
        this.exchangeMark = exchangeMark;
        this.discountMessage = discountMessage;
        this.g5desc = g5desc;
        this.govBarCode = govBarCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoldWeight() {
        return goldWeight;
    }

    public void setGoldWeight(String goldWeight) {
        this.goldWeight = goldWeight;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    /**
     * Only this setter changes the selection flag; neither constructor sets it.
     */
    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    /**
     * Stores the given string as is; nothing ties it to price, discountRate or qty, so callers
     * that change any of those must update this as well.
     */
    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getExchangeInvoiceno() {
        return exchangeInvoiceno;
    }

    public void setExchangeInvoiceno(String exchangeInvoiceno) {
        this.exchangeInvoiceno = exchangeInvoiceno;
    }

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public String getStyleCode() {
        return styleCode;
    }

    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }

    public String getChangeSort() {
        return changeSort;
    }

    public void setChangeSort(String changeSort) {
        this.changeSort = changeSort;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getOlsBarCode() {
        return olsBarCode;
    }

    public void setOlsBarCode(String olsBarCode) {
        this.olsBarCode = olsBarCode;
    }

    public String getExchangeMark() {
        return exchangeMark;
    }

    public void setExchangeMark(String exchangeMark) {
        this.exchangeMark = exchangeMark;
    }

    public String getDiscountMessage() {
        return discountMessage;
    }

    public void setDiscountMessage(String discountMessage) {
        this.discountMessage = discountMessage;
    }

    public String getG5desc() {
        return g5desc;
    }

    public void setG5desc(String g5desc) {
        this.g5desc = g5desc;
    }

    public String getGovBarCode() {
        return govBarCode;
    }

    /**
     * Like every setter here, stores the reference unchanged with no trimming or null check, so
     * getGovBarCode returns exactly what was passed, null included.
     */
    public void setGovBarCode(String govBarCode) {
        this.govBarCode = govBarCode;
    }
}
