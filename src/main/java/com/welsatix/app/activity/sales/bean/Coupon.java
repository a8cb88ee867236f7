/*
 * Holds five coupon values as strings, set either all at once through the five-argument
 * constructor or one by one through setters, and is Serializable so it can be passed as a single
 * object.
 */
package com.welsatix.app.activity.sales.bean;

import java.io.Serializable;

/**
 * 优惠券实体类
 */
public class Coupon implements Serializable {

    private String coupon_id;//优惠券活动/模板ID
    private String coupon_no;//优惠券号
    private String amount;//优惠金额
    private String exhange_sortcode;//兑换的分类
    private String promotion_name;//优惠券名称

    /**
     * Leaves every field null until the setters fill them.
     */
    public Coupon() {

    }

    /**
     * All five parameters are Strings, so passing them in the wrong order compiles without
     * complaint; the order is coupon_id, coupon_no, amount, exhange_sortcode, promotion_name.
     */
    public Coupon(String coupon_id, String coupon_no, String amount, String exhange_sortcode, String promotion_name) {
        this.coupon_id = coupon_id;
        this.coupon_no = coupon_no;
        this.amount = amount;
        this.exhange_sortcode = exhange_sortcode;
        this.promotion_name = promotion_name;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_no() {
        return coupon_no;
    }

    public void setCoupon_no(String coupon_no) {
        this.coupon_no = coupon_no;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getExhange_sortcode() {
        return exhange_sortcode;
    }

    public void setExhange_sortcode(String exhange_sortcode) {
        this.exhange_sortcode = exhange_sortcode;
    }

    public String getPromotion_name() {
        return promotion_name;
    }

    public void setPromotion_name(String promotion_name) {
        this.promotion_name = promotion_name;
    }
}
