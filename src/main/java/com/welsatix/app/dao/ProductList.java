package com.welsatix.app.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Row of the local product list table. The app keeps no values in it beyond the key.
 */
@Entity
public class ProductList {

    @Id
    private Long id;

    public ProductList(Long id) {
        this.id = id;
    }

    public ProductList() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
