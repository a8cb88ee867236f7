/*
 * Immutable record of one pending invoice, holding a name, an order number and a time as plain
 * strings.
 */
package com.welsatix.app.activity.sales.bean;

/**
 * An invoice waiting for approval, kept on the phone.
 */
public class ApprovalInvoiceList {
    private String name;
    private String orderNum;
    private String time;

    /**
     * All three values are fixed here, and there are no setters, so a row never changes after it
     * is built.
     */
    public ApprovalInvoiceList(String name, String orderNum, String time) {
        this.name = name;
        this.orderNum = orderNum;
        this.time = time;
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
}
