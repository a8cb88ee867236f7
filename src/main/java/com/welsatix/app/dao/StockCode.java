package com.welsatix.app.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Row of the local stock code table. The app keeps no values in it beyond the key.
 */
@Entity
public class StockCode {

    @Id
    private Long id;

    public StockCode(Long id) {
        this.id = id;
    }

    public StockCode() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
