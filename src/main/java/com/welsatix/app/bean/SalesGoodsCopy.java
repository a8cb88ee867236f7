/*
 * Serializable record of one goods line with public mutable fields, all text except id; no
 * serialVersionUID is declared, so changing the fields changes the derived one.
 */
package com.welsatix.app.bean;

import java.io.Serializable;

public class SalesGoodsCopy implements Serializable {

    public String sales_status;
    public String barCode;
    public String sale_price;
    public String tag;
    public String cusID;
    public String cusName;
    public String lable_price;
    /**
     * A boxed Long, so it stays null until assigned instead of defaulting to 0.
     */
    public Long id;
    public String change_invoice_no;
    public String change_invoice_lineno;
    public String part_no;
    public String part_desc;

    public String weight;
    public String gold_weight;
    public String work_price;
    public String discount;
    public String discount_price;
    public String qty;
}
