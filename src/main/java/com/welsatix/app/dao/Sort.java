/*
 * Plain greenDAO entity for one category row: a nullable Long key plus five text fields, one of
 * them the pricing method code. It is filled either through the all-field constructor or through
 * the no-argument constructor and its setters.
 */
package com.welsatix.app.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Local copy of a goods category (sort) with its pricing method.
 */
@Entity
public class Sort {

    /**
     * The key is a boxed Long so it can stay null until a value is assigned.
     */
    @Id
    private Long id;
    private String type;
    private String majorclass;
    private String code;
    private String description;
    private String itemcalmethod;

    /**
     * Arguments follow field order, so code that builds a Sort from positional column values must
     * pass them in this order.
     */
    public Sort(Long id, String type, String majorclass, String code, String description, String itemcalmethod) {
        this.id = id;
        this.type = type;
        this.majorclass = majorclass;
        this.code = code;
        this.description = description;
        this.itemcalmethod = itemcalmethod;
    }

    /**
     * An empty object built here has every field null until the setters fill it.
     */
    public Sort() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMajorclass() {
        return majorclass;
    }

    public void setMajorclass(String majorclass) {
        this.majorclass = majorclass;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getItemcalmethod() {
        return itemcalmethod;
    }

    public void setItemcalmethod(String itemcalmethod) {
        this.itemcalmethod = itemcalmethod;
    }
}
