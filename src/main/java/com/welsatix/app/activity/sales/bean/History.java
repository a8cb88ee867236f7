/*
 * Immutable record of one invoice line, built from thirteen strings and read back through getters
 * only. It implements Serializable, and since every field is a String, the whole object can be
 * written with Java serialization.
 */
package com.welsatix.app.activity.sales.bean;

import java.io.Serializable;

/**
 * One line of a past invoice, as the refund screen gets it.
 */
public class History implements Serializable {
    private String code;
    private String tag;
    private String customerId;
    private String name;
    private String orderNum;
    private String time;
    private String photoUrl;
    private String productName;
    private String price;
    private String phone;
    private String custType;
    /**
     * The underscored names master_remark and detail_remark match the field names of HistoryBean
     * rows.
     */
    private String master_remark;
    private String detail_remark;

    /**
     * The argument order differs from the field order, with code passed eighth after productName
     * rather than first. Swapping two String arguments still compiles, so callers must match
     * positions carefully.
     */
    public History(String tag, String customerId, String name, String orderNum, String time, String photoUrl, String productName, String code, String price, String phone, String custType, String master_remark, String detail_remark) {
        this.tag = tag;
        this.customerId = customerId;
        this.name = name;
        this.orderNum = orderNum;
        this.time = time;
        this.photoUrl = photoUrl;
        this.productName = productName;
        this.code = code;
        this.price = price;
        this.phone = phone;
        this.custType = custType;
        this.master_remark = master_remark;
        this.detail_remark = detail_remark;
    }

    public String getCode() {
        return code;
    }

    public String getTag() {
        return tag;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getName() {
        return name;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getTime() {
        return time;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }

    public String getPhone() {
        return phone;
    }

    public String getCustType() {
        return custType;
    }

    public String getMaster_remark() {
        return master_remark;
    }

    public String getDetail_remark() {
        return detail_remark;
    }
}
