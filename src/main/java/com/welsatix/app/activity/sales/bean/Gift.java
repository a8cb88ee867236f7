/*
 * Holds eight gift attributes as strings, set together through the eight-argument constructor or
 * individually through setters, with no parsing or checking of any value. It implements
 * Serializable, so a gift can travel as one serialized object.
 */
package com.welsatix.app.activity.sales.bean;

import java.io.Serializable;

/**
 * 礼品实体类
 */
public class Gift implements Serializable {

    private String tag;
    private String sales_status;
    private String gift_code;
    private String gift_type;
    private String gift_name;
    /**
     * qty and sales_price are text and are never multiplied here; a quantity of "2" and a price of
     * "50" must be parsed to reach 100.
     */
    private String qty;
    private String marks;
    private String sales_price;

    /**
     * Leaves every field null; a caller using this form must set each value it later reads.
     */
    public Gift() {

    }

    /**
     * Parameter order matches field order, tag through sales_price; all are Strings, so a swapped
     * pair compiles and is stored in the wrong fields.
     */
    public Gift(String tag, String sales_status, String gift_code, String gift_type, String gift_name, String qty, String marks, String sales_price) {
        this.tag = tag;
        this.sales_status = sales_status;
        this.gift_code = gift_code;
        this.gift_type = gift_type;
        this.gift_name = gift_name;
        this.qty = qty;
        this.marks = marks;
        this.sales_price = sales_price;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSales_status() {
        return sales_status;
    }

    public void setSales_status(String sales_status) {
        this.sales_status = sales_status;
    }

    public String getGift_code() {
        return gift_code;
    }

    public void setGift_code(String gift_code) {
        this.gift_code = gift_code;
    }

    public String getGift_type() {
        return gift_type;
    }

    public void setGift_type(String gift_type) {
        this.gift_type = gift_type;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getSales_price() {
        return sales_price;
    }

    public void setSales_price(String sales_price) {
        this.sales_price = sales_price;
    }
}
