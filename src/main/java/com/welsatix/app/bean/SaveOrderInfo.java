/*
 * Holds an order's ids, remark and total_price plus an ArrayList of GoodsDatas; total_price is a
 * double, so decimal sums may carry rounding error.
 */
package com.welsatix.app.bean;

import java.util.ArrayList;

public class SaveOrderInfo {

    public String invoice_no;
    public String sales_id;

    public String customer_id;
    public String remark;
    public double total_price;

    public ArrayList<GoodsDatas> goods_datas;
}
