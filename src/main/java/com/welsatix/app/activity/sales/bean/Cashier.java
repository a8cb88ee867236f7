/*
 * Immutable pair of a payment account name and the address of its QR image, both set once in the
 * constructor.
 */
package com.welsatix.app.activity.sales.bean;

/**
 * A payment account and its QR image.
 */
public class Cashier {
    private String accountName;
    private String imageUrl;

    public Cashier(String accountName, String imageUrl) {
        this.accountName = accountName;
        this.imageUrl = imageUrl;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
