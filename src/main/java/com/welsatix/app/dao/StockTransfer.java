/*
 * Holds one stock-transfer line: a location code, an item code, a quantity, a weight and a type
 * string, all as text, plus a Long id that is the table's primary key. The id stays null until
 * StockTransferDao inserts the row and copies the new row id back into it. The DAO uses the
 * all-arguments constructor when reading rows.
 */
package com.welsatix.app.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One scanned item of a stock transfer waiting for upload.
 */
@Entity
public class StockTransfer {

    /**
     * Null marks an entity that has not been stored yet.
     */
    @Id
    private Long id;
    private String locationCode;
    private String itemCode;
    private String qty;
    private String weight;
    private String typeStr;

    public StockTransfer(Long id, String locationCode, String itemCode, String qty, String weight, String typeStr) {
        this.id = id;
        this.locationCode = locationCode;
        this.itemCode = itemCode;
        this.qty = qty;
        this.weight = weight;
        this.typeStr = typeStr;
    }

    public StockTransfer() {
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

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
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

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }
}
