/*
 * Carries the six text values of one sales edit. They are set either all at once through the full
 * constructor or one at a time on an empty object through the setters. The class implements
 * Serializable and every field is a String, so Java serialization writes the whole instance with
 * no extra handling.
 */
package com.welsatix.app.activity.sales.bean;

import java.io.Serializable;

public class Sales implements Serializable{

    /**
     * tag : 0
     * product_id : 产品编号
     * part_no : 主石编号
     * sale_price : 售价
     * discount_rate : 折扣率
     * changeSort : 更改售卖方式 0 :修改售卖信息 1:修改类型
     */

    private String tag;
    private String product_id;
    private String part_no;
    private String sale_price;
    private String discount_rate;
    private String changeSort;


    /**
     * Leaves every field null, for callers or tools that fill the object through the setters.
     */
    public Sales(){}
    /**
     * Arguments are assigned in the same order as the fields are declared. Because all six are
     * Strings, swapping two of them at a call site still compiles.
     */
    public Sales(String tag, String product_id, String part_no, String sale_price, String discount_rate, String changeSort) {
        this.tag = tag;
        this.product_id = product_id;
        this.part_no = part_no;
        this.sale_price = sale_price;
        this.discount_rate = discount_rate;
        this.changeSort = changeSort;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getPart_no() {
        return part_no;
    }

    public void setPart_no(String part_no) {
        this.part_no = part_no;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getDiscount_rate() {
        return discount_rate;
    }

    public void setDiscount_rate(String discount_rate) {
        this.discount_rate = discount_rate;
    }

    public String getChangeSort() {
        return changeSort;
    }

    public void setChangeSort(String changeSort) {
        this.changeSort = changeSort;
    }
}
