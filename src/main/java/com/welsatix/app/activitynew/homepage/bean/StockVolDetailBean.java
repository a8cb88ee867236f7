/*
 * Models a stock detail reply: errcode, errmsg and a list of DataBean rows behind plain getters
 * and setters. Each row carries productid, partnodesc, barcode and govbarcode together with
 * weights, costs, prices, stock quantity and weight, an imageurl and a product_type. Every field
 * is a String, including the numeric ones, so parsing and formatting are left to callers. Field
 * and accessor names keep their lower-case and snake_case forms, for example getProduct_type.
 */
package com.welsatix.app.activitynew.homepage.bean;

import java.util.List;

public class StockVolDetailBean {

    private String errcode;
    private String errmsg;
    /**
     * getData returns the list reference itself, so changes made through it show up in this bean.
     * The list is null until set.
     */
    private List<DataBean> data;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Unlike the StockVolBean row types, these fields have no SerializedName annotations, so a
     * parser that matches by name fills them from keys that exactly match the Java names.
     */
    public static class DataBean {

        private String productid;
        private String partnodesc;
        private String barcode;
        private String goldweight;
        private String itemweight;
        private String govbarcode;
        private String specialunitcost;
        private String specialcost;
        private String shopprice;
        /**
         * imageurl is a plain string with no checks, and it may be null or empty.
         */
        private String imageurl;
        /**
         * stockqty and stockweight are text like the other numbers, so comparing them as strings
         * puts "10" before "9"; parse them before sorting.
         */
        private String stockqty;
        private String stockweight;
        private String netprice;
        private String product_type;

        /**
         * The product_type accessors come first in the class but work like the rest: they store
         * and return the string unchanged.
         */
        public String getProduct_type() {
            return product_type;
        }

        public void setProduct_type(String product_type) {
            this.product_type = product_type;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getPartnodesc() {
            return partnodesc;
        }

        public void setPartnodesc(String partnodesc) {
            this.partnodesc = partnodesc;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getGoldweight() {
            return goldweight;
        }

        public void setGoldweight(String goldweight) {
            this.goldweight = goldweight;
        }

        public String getItemweight() {
            return itemweight;
        }

        public void setItemweight(String itemweight) {
            this.itemweight = itemweight;
        }

        public String getGovbarcode() {
            return govbarcode;
        }

        public void setGovbarcode(String govbarcode) {
            this.govbarcode = govbarcode;
        }

        public String getSpecialunitcost() {
            return specialunitcost;
        }

        public void setSpecialunitcost(String specialunitcost) {
            this.specialunitcost = specialunitcost;
        }

        public String getSpecialcost() {
            return specialcost;
        }

        public void setSpecialcost(String specialcost) {
            this.specialcost = specialcost;
        }

        public String getShopprice() {
            return shopprice;
        }

        public void setShopprice(String shopprice) {
            this.shopprice = shopprice;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getStockqty() {
            return stockqty;
        }

        public void setStockqty(String stockqty) {
            this.stockqty = stockqty;
        }

        public String getStockweight() {
            return stockweight;
        }

        public void setStockweight(String stockweight) {
            this.stockweight = stockweight;
        }

        public String getNetprice() {
            return netprice;
        }

        public void setNetprice(String netprice) {
            this.netprice = netprice;
        }
    }
}
