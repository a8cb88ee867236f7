/*
 * Bundles three strings for a fallback customer, an id, a customer type and a name, settable
 * together through the constructor or separately through setters.
 */
package com.welsatix.app.activity.sales.bean;

public class DefaultMember {

    public DefaultMember() {

    }

    /**
     * Parameter order is id, type, name; all are Strings, so swapping two still compiles and
     * stores them in the wrong fields.
     */
    public DefaultMember(String defaultCustomerId, String defaultCustType, String customerName) {
        this.defaultCustomerId = defaultCustomerId;
        this.defaultCustType = defaultCustType;
        this.customerName = customerName;
    }

    private String defaultCustomerId;//默认顾客Id
    private String defaultCustType;//默认会员等级
    private String customerName;//默认顾客名称


    public String getDefaultCustomerId() {
        return defaultCustomerId;
    }

    public void setDefaultCustomerId(String defaultCustomerId) {
        this.defaultCustomerId = defaultCustomerId;
    }

    public String getDefaultCustType() {
        return defaultCustType;
    }

    public void setDefaultCustType(String defaultCustType) {
        this.defaultCustType = defaultCustType;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
