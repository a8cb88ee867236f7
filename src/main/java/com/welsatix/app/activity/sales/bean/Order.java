/*
 * Mutable line of the order confirmation list. Two constructors set the same values, and the
 * longer one also sets the old code and the government bar code; with the shorter one those two
 * stay null. Name, price, quantity and the delete flag have setters and can change after creation,
 * while the rest stays fixed.
 */
package com.welsatix.app.activity.sales.bean;

/**
 * One line of the order confirmation list.
 */
public class Order {
    private String code;
    private String photoUri;
    private String name;
    private String goldWeight;
    private String price;
    private String type;
    /**
     * The quantity is text, so parse it before any arithmetic.
     */
    private String qty;
    private String oldCode;
    private String govBarCode;
    /**
     * Set only by the constructors and setDelete. This class just stores the flag and acts on
     * nothing.
     */
    private boolean delete;

    /**
     * code is passed seventh, after qty, even though it is the first field.
     */
    public Order(String photoUri, String name, String goldWeight, String price, String type, String qty, String code, boolean delete) {
        this.photoUri = photoUri;
        this.name = name;
        this.goldWeight = goldWeight;
        this.price = price;
        this.type = type;
        this.qty = qty;
        this.code = code;
        this.delete = delete;
    }

    /**
     * Uses the same argument order as the shorter constructor, with oldCode and govBarCode
     * inserted between code and delete.
     */
    public Order(String photoUri, String name, String goldWeight, String price, String type, String qty, String code, String oldCode, String govBarCode, boolean delete) {
        this.photoUri = photoUri;
        this.name = name;
        this.goldWeight = goldWeight;
        this.price = price;
        this.type = type;
        this.qty = qty;
        this.code = code;
        this.oldCode = oldCode;
        this.govBarCode = govBarCode;
        this.delete = delete;
    }

    public String getCode() {
        return code;
    }

    public String getPhotoUri() {
        return photoUri;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getOldCode() {
        return oldCode;
    }

    public String getGovBarCode() {
        return govBarCode;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
