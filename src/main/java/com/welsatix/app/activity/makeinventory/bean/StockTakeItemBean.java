package com.welsatix.app.activity.makeinventory.bean;

/**
 * Answer of stocktake/default.asmx/delete_stockTakeItem.
 */
public class StockTakeItemBean {
    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
