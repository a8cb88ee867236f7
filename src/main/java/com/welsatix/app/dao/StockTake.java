/*
 * Holds one scanned code of a stock take as a greenDAO entity with eight text fields and no key
 * field. It is built only through the all-field constructor; the setters change individual values
 * afterwards.
 */
package com.welsatix.app.dao;

import org.greenrobot.greendao.annotation.Entity;

/**
 * One scanned code of a stock take, stored under the take number. The table has no key;
 * rows are found and removed by take number and code.
 */
@Entity
public class StockTake {

    /**
     * With no id field, a row is identified only by the values it holds, such as this take number
     * together with the code.
     */
    private String takeNum;
    private String code;
    private String date;
    /**
     * Count, weight and price are kept as text, so they must be parsed before any arithmetic, and
     * in SQL "10" sorts before "9".
     */
    private String codeCount;
    private String weight;
    private String price;
    private String type;
    private String itemCode;

    /**
     * This is the only constructor: every caller, including StockTakeDao.readEntity, must pass all
     * eight values in this order.
     */
    public StockTake(String takeNum, String code, String date, String codeCount, String weight, String price, String type, String itemCode) {
        this.takeNum = takeNum;
        this.code = code;
        this.date = date;
        this.codeCount = codeCount;
        this.weight = weight;
        this.price = price;
        this.type = type;
        this.itemCode = itemCode;
    }

    public String getTakeNum() {
        return takeNum;
    }

    public void setTakeNum(String takeNum) {
        this.takeNum = takeNum;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCodeCount() {
        return codeCount;
    }

    public void setCodeCount(String codeCount) {
        this.codeCount = codeCount;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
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

    public void setType(String type) {
        this.type = type;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }
}
