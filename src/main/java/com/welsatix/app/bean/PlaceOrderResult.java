/*
 * Gson target for an order placement reply: errcode, errmsg and a data list of invoice_no values.
 */
package com.welsatix.app.bean;

import java.util.List;

public class PlaceOrderResult {

    public String errcode;
    public String errmsg;
    public List<DataBean> data;

    public static class DataBean {
        public String invoice_no;
    }
}
