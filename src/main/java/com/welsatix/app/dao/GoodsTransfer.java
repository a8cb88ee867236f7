/*
 * Holds one row of the GOODS_TRANSFER table as a plain greenDAO entity. GoodsTransferDao builds
 * instances through the eleven-argument constructor when it reads rows, refills existing ones
 * through the setters, and reads them back through the getters when it binds insert and update
 * statements. Every field except id is a String, so each value is stored as TEXT exactly as set,
 * with no parsing or checks here.
 */
package com.welsatix.app.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One item queued for a transfer between shops. locationCode is the shop the goods leave.
 */
@Entity
public class GoodsTransfer {

    /**
     * Primary key mapped to the _id column. Null means the object is not yet stored; on insert the
     * DAO writes the new row id back here through setId.
     */
    @Id
    private Long id;
    private String locationCode;
    private String partNo;
    private String productDesc;
    private String productImage;
    private String shopSort;
    private String barcode;
    private String qty;
    private String weight;
    private String goldWeight;
    private String price;

    /**
     * Argument order follows the table's column order and the DAO's property ordinals (id 0
     * through price 10), because readEntity passes cursor columns to this constructor by position.
     * Reordering the parameters would silently swap values, since all of them after id share the
     * String type.
     */
    public GoodsTransfer(Long id, String locationCode, String partNo, String productDesc, String productImage, String shopSort, String barcode, String qty, String weight, String goldWeight, String price) {
        this.id = id;
        this.locationCode = locationCode;
        this.partNo = partNo;
        this.productDesc = productDesc;
        this.productImage = productImage;
        this.shopSort = shopSort;
        this.barcode = barcode;
        this.qty = qty;
        this.weight = weight;
        this.goldWeight = goldWeight;
        this.price = price;
    }

    /**
     * Leaves every field null, so an instance saved unchanged inserts a row of NULLs under a
     * freshly assigned key.
     */
    public GoodsTransfer() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getPartNo() {
        return partNo;
    }

    public void setPartNo(String partNo) {
        this.partNo = partNo;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getShopSort() {
        return shopSort;
    }

    public void setShopSort(String shopSort) {
        this.shopSort = shopSort;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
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
}
