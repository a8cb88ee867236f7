/*
 * Holds one InventoryData record as a greenDAO entity: a key plus five String values, set through
 * the six-argument constructor or the setters and read back through the getters. No parsing or
 * validation happens in between, so text meant as a number stays exactly as given.
 */
package com.welsatix.app.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The totals counted so far for one stock take number and location.
 */
@Entity
public class InventoryData {

    /**
     * Declared as Long rather than long so that null can mark a record with no key yet, which the
     * database then assigns on insert.
     */
    @Id
    private Long id;
    private String stockTakeNumber;
    private String locationDesc;
    private String allGoldWeight;
    private String allQty;
    private String allRetailPrice;

    /**
     * Parameters follow field declaration order. Since every value after id is a String, swapped
     * arguments compile and go unnoticed.
     */
    public InventoryData(Long id, String stockTakeNumber, String locationDesc, String allGoldWeight, String allQty, String allRetailPrice) {
        this.id = id;
        this.stockTakeNumber = stockTakeNumber;
        this.locationDesc = locationDesc;
        this.allGoldWeight = allGoldWeight;
        this.allQty = allQty;
        this.allRetailPrice = allRetailPrice;
    }

    public InventoryData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStockTakeNumber() {
        return stockTakeNumber;
    }

    public void setStockTakeNumber(String stockTakeNumber) {
        this.stockTakeNumber = stockTakeNumber;
    }

    public String getLocationDesc() {
        return locationDesc;
    }

    public void setLocationDesc(String locationDesc) {
        this.locationDesc = locationDesc;
    }

    public String getAllGoldWeight() {
        return allGoldWeight;
    }

    public void setAllGoldWeight(String allGoldWeight) {
        this.allGoldWeight = allGoldWeight;
    }

    public String getAllQty() {
        return allQty;
    }

    public void setAllQty(String allQty) {
        this.allQty = allQty;
    }

    public String getAllRetailPrice() {
        return allRetailPrice;
    }

    public void setAllRetailPrice(String allRetailPrice) {
        this.allRetailPrice = allRetailPrice;
    }
}
