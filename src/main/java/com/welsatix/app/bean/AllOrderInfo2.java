/*
 * Holds one order line's code, price, detail, product name, picture link and a checked flag, each
 * read and written through its own getter and setter.
 */
package com.welsatix.app.bean;

/**
 * One order line of the shop-option order list.
 */
public class AllOrderInfo2 {
    private String code;
    /**
     * A boolean field, so false until setCheck is called.
     */
    private boolean isCheck;
    /**
     * Kept as text, exactly as set; nothing here parses it as a number.
     */
    private String price;
    private String detail;
    private String prodectName;
    private String imageUrl;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getProdectName() {
        return prodectName;
    }

    public void setProdectName(String prodectName) {
        this.prodectName = prodectName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
