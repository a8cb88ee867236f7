/*
 * Carries one order line made of a product id, order text and a quantity, all set through the
 * constructor.
 */
package com.welsatix.app.bean;

public class ShareCarItemInfo {
    public int productid;
    public String orderInfo;
    public int orderQty;

    public ShareCarItemInfo(int productid, String orderInfo, int orderQty) {
        this.productid = productid;
        this.orderInfo = orderInfo;
        this.orderQty = orderQty;
    }
}
