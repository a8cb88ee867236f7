/*
 * Pairs two strings describing a customer's classification, built empty or with both values at
 * once, with no validation or defaults.
 */
package com.welsatix.app.activity.sales.bean;

public class CustType {

    /**
     * Leaves both fields null until set.
     */
    public CustType() {

    }

    public CustType(String custType, String defaultCustType) {
        this.custType = custType;
        this.defaultCustType = defaultCustType;
    }

    private String custType;//会员等级
    private String defaultCustType;//会员类型

    public String getCustType() {
        return custType;
    }

    public void setCustType(String custType) {
        this.custType = custType;
    }

    public String getDefaultCustType() {
        return defaultCustType;
    }

    public void setDefaultCustType(String defaultCustType) {
        this.defaultCustType = defaultCustType;
    }
}
