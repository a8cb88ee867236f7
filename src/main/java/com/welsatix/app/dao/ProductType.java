package com.welsatix.app.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Row of the local product type table. The app keeps no values in it beyond the key.
 */
@Entity
public class ProductType {

    @Id
    private Long id;

    public ProductType(Long id) {
        this.id = id;
    }

    public ProductType() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
