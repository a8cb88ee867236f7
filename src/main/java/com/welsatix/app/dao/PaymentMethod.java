/*
 * Holds one payment-method row as a Long key plus two free-text values, the account name and the
 * image URL, which PaymentMethodDao writes to and reads from the PAYMENT_METHOD table.
 */
package com.welsatix.app.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Local copy of a payment method offered at the checkout.
 */
@Entity
public class PaymentMethod {

    /**
     * Null until the object is first inserted; PaymentMethodDao.updateKeyAfterInsert then copies
     * SQLite's new row id into it.
     */
    @Id
    private Long id;
    private String accountname;
    private String imageurl;

    public PaymentMethod(Long id, String accountname, String imageurl) {
        this.id = id;
        this.accountname = accountname;
        this.imageurl = imageurl;
    }

    public PaymentMethod() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccountname() {
        return accountname;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}
