/*
 * Holds one MAKE_INVENTORY row as a greenDAO entity that MakeInventoryDao reads and writes. The
 * fourteen-argument constructor receives the columns in table order when rows are read, the
 * setters refill existing objects, and the getters feed statement binding. batch is the only
 * primitive field, so unlike the others it can never be null and defaults to 0. Every value other
 * than id and batch is a String stored as TEXT.
 */
package com.welsatix.app.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One counted item of a stock take, kept locally under its batch number until the batch is
 * uploaded.
 */
@Entity
public class MakeInventory {

    /**
     * Null until the row is inserted; the DAO then writes the SQLite row id back here.
     */
    @Id
    private Long id;
    /**
     * Primitive int, matching the NOT NULL BATCH column. A new MakeInventory() that never calls
     * setBatch is saved with batch 0.
     */
    private int batch;
    private String maker;
    private String imageUrl;
    private String partnodesc;
    private String partno;
    private String govbarcode;
    private String barcode;
    private String shopprice;
    private String stockTakeNumber;
    /**
     * Kept as free text; nothing here parses or formats it as a date.
     */
    private String uploadDate;
    private String productImage;
    private String qty;
    private String goldweight;

    /**
     * Parameter order must match the DAO's column ordinals (id 0, batch 1, through goldweight 13),
     * because readEntity passes cursor values by position. Most arguments are Strings, so a
     * swapped pair would compile and store the wrong values.
     */
    public MakeInventory(Long id, int batch, String maker, String imageUrl, String partnodesc, String partno, String govbarcode, String barcode, String shopprice, String stockTakeNumber, String uploadDate, String productImage, String qty, String goldweight) {
        this.id = id;
        this.batch = batch;
        this.maker = maker;
        this.imageUrl = imageUrl;
        this.partnodesc = partnodesc;
        this.partno = partno;
        this.govbarcode = govbarcode;
        this.barcode = barcode;
        this.shopprice = shopprice;
        this.stockTakeNumber = stockTakeNumber;
        this.uploadDate = uploadDate;
        this.productImage = productImage;
        this.qty = qty;
        this.goldweight = goldweight;
    }

    /**
     * Leaves batch at 0 and every reference field null.
     */
    public MakeInventory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getBatch() {
        return batch;
    }

    public void setBatch(int batch) {
        this.batch = batch;
    }

    public String getMaker() {
        return maker;
    }

    public void setMaker(String maker) {
        this.maker = maker;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPartnodesc() {
        return partnodesc;
    }

    public void setPartnodesc(String partnodesc) {
        this.partnodesc = partnodesc;
    }

    public String getPartno() {
        return partno;
    }

    public void setPartno(String partno) {
        this.partno = partno;
    }

    public String getGovbarcode() {
        return govbarcode;
    }

    public void setGovbarcode(String govbarcode) {
        this.govbarcode = govbarcode;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getShopprice() {
        return shopprice;
    }

    public void setShopprice(String shopprice) {
        this.shopprice = shopprice;
    }

    public String getStockTakeNumber() {
        return stockTakeNumber;
    }

    public void setStockTakeNumber(String stockTakeNumber) {
        this.stockTakeNumber = stockTakeNumber;
    }

    public String getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getGoldweight() {
        return goldweight;
    }

    public void setGoldweight(String goldweight) {
        this.goldweight = goldweight;
    }
}
