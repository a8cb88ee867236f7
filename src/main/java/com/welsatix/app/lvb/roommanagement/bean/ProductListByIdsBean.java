/*
 * Gson target for a product-list response: status code, message, and for each product its id,
 * title, barcode, cover and sale price as a string.
 */
package com.welsatix.app.lvb.roommanagement.bean;

import java.util.List;

public class ProductListByIdsBean {

    public int code;
    public String msg;
    public List<ListBean> list;

    public static class ListBean {

        public int id;
        public String title;
        public String barcode;
        public String cover;
        public String sale_price;
    }
}
