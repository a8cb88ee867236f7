/*
 * Holds one stock-take history record as a greenDAO entity: a nullable Long key, a primitive
 * boolean flag and eight text fields. Values are set either through the full constructor or
 * through the no-argument constructor and setters.
 */
package com.welsatix.app.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One uploaded code of a stock take. isFirst marks the first row ever saved for a stock take
 * number, which the history list shows.
 */
@Entity
public class StockHistory {

    /**
     * Boxed so a new record can carry a null key before it is stored.
     */
    @Id
    private Long id;
    /**
     * Primitive, so it is never null and defaults to false on an object made with the no-argument
     * constructor.
     */
    private boolean isFirst;
    private String uploadDate;
    private String stockNum;
    /**
     * The count is held as text, so any arithmetic on it needs parsing first.
     */
    private String uploadCount;
    private String pairedWay;
    private String uploadContent;
    private String operaPerson;
    private String batchNum;
    private String addressDesc;

    /**
     * Argument order matches the column order that StockHistoryDao reads from a cursor, so
     * reordering parameters here silently swaps values.
     */
    public StockHistory(Long id, boolean isFirst, String uploadDate, String stockNum, String uploadCount, String pairedWay, String uploadContent, String operaPerson, String batchNum, String addressDesc) {
        this.id = id;
        this.isFirst = isFirst;
        this.uploadDate = uploadDate;
        this.stockNum = stockNum;
        this.uploadCount = uploadCount;
        this.pairedWay = pairedWay;
        this.uploadContent = uploadContent;
        this.operaPerson = operaPerson;
        this.batchNum = batchNum;
        this.addressDesc = addressDesc;
    }

    public StockHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * StockHistoryDao calls getIsFirst and setIsFirst by these exact names, so renaming either one
     * means changing the DAO as well.
     */
    public boolean getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public String getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public String getUploadCount() {
        return uploadCount;
    }

    public void setUploadCount(String uploadCount) {
        this.uploadCount = uploadCount;
    }

    public String getPairedWay() {
        return pairedWay;
    }

    public void setPairedWay(String pairedWay) {
        this.pairedWay = pairedWay;
    }

    public String getUploadContent() {
        return uploadContent;
    }

    public void setUploadContent(String uploadContent) {
        this.uploadContent = uploadContent;
    }

    public String getOperaPerson() {
        return operaPerson;
    }

    public void setOperaPerson(String operaPerson) {
        this.operaPerson = operaPerson;
    }

    public String getBatchNum() {
        return batchNum;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public String getAddressDesc() {
        return addressDesc;
    }

    public void setAddressDesc(String addressDesc) {
        this.addressDesc = addressDesc;
    }
}
