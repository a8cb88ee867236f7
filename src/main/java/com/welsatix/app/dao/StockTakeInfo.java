/*
 * Holds one stock-take summary as four text values: take number, item count, gold weight and
 * price. All four are kept as strings, so numbers go to and from the database unparsed.
 * StockTakeInfoDao builds it through the four-argument constructor when reading a row and reads it
 * back through the getters when binding one.
 */
package com.welsatix.app.dao;

import org.greenrobot.greendao.annotation.Entity;

/**
 * The running totals of one stock take: count, gold weight and price, stored under the take number.
 */
@Entity
public class StockTakeInfo {

    private String takeNum;
    private String count;
    private String goldWeight;
    private String price;

    public StockTakeInfo(String takeNum, String count, String goldWeight, String price) {
        this.takeNum = takeNum;
        this.count = count;
        this.goldWeight = goldWeight;
        this.price = price;
    }

    public String getTakeNum() {
        return takeNum;
    }

    public void setTakeNum(String takeNum) {
        this.takeNum = takeNum;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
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
