/*
 * Holds one customer-type row as a mutable bean for greenDAO: a Long id and two strings, set
 * through either constructor or the setters.
 */
package com.welsatix.app.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Local copy of a member level (customer type). defaultCustType marks the level new members get.
 */
@Entity
public class CustomerType {

    @Id
    private Long id;
    private String custType;
    /**
     * Stored as a String, not a boolean, so this class does not decide which values mean default;
     * the code that reads it must use the same values as the code that writes it.
     */
    private String defaultCustType;

    public CustomerType(Long id, String custType, String defaultCustType) {
        this.id = id;
        this.custType = custType;
        this.defaultCustType = defaultCustType;
    }

    public CustomerType() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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
