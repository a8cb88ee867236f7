/*
 * Holds a reply that pairs an error code and message with a list of item rows, each row being a
 * flat record of text fields. ReplaceBean is the outer holder and DataBean is the row type.
 * Neither does anything beyond storing what a caller or a reflective mapper writes through the
 * setters and handing it back through the getters. Every value is kept as a String, including
 * weights, prices and quantities, so any arithmetic needs the caller to parse it first and to cope
 * with null or non-numeric text.
 */
package com.welsatix.app.activity.sales.bean;

import java.util.List;

/**
 * A new instance has all three fields null. Nothing here ties errcode to data, so a caller decides
 * from errcode and errmsg whether the rows can be used.
 */
public class ReplaceBean {
    /**
     * Kept as text, so a caller checking the code must compare strings rather than numbers. It
     * stays null until it is set.
     */
    private String errcode;
    private String errmsg;
    /**
     * Holds whatever list was last passed to setData. It is null until then, and no empty list is
     * created in its place, so readers must check for null before iterating.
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

    /**
     * Returns the stored list itself. Changes a caller makes to it are seen by every other holder
     * of this ReplaceBean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the reference as given without copying it, so later edits to the caller's list show
     * up here as well. Passing null removes the rows.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declared static so that a row can be created on its own, without an enclosing ReplaceBean
     * instance. A mapper that builds objects through a no-argument constructor needs this. The
     * implicit default constructor leaves every field null.
     */
    public static class DataBean {
        /**
         * Each field below is an independent String with no validation, default value or rule
         * linking it to another field. A field that is never set stays null.
         */
        private String barcode;
        private String govbarcode;
        private String diamondno;
        private String diamondweight;
        private String peripheralno;
        private String peripheralweight;
        private String color;
        private String clarity;
        /**
         * Weight and price fields such as this one are text, so a value like "3.50" must be parsed
         * before it can be added to anything. Double.parseDouble throws on null or blank input, so
         * callers need to guard for that case.
         */
        private String goldweight;
        private String itemweight;
        private String cirlenght;
        private String invshopprice;
        private String dgoldunitcost;
        private String price;
        private String remark;
        private String invqty;
        private String invweight;
        private String itemtype;
        private String itemstyle;
        private String imageurl;
        private String location;
        private String locationdesc;

        /**
         * These location accessors sit between the two groups of fields. Their place in the class
         * has no effect, because Java resolves members regardless of the order in which they are
         * declared.
         */
        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getLocationdesc() {
            return locationdesc;
        }

        public void setLocationdesc(String locationdesc) {
            this.locationdesc = locationdesc;
        }

        /**
         * The second group of fields is stored and accessed exactly like the first, with one plain
         * getter and one plain setter per field.
         */
        private String invoiceno;
        private String invoicedate;
        private String customerid;
        private String linenumber;
        private String productid;
        private String sortdesc;
        private String styledesc;
        private String material;
        private String producttype;
        private String itemcalmethod;
        private String partnodesc;

        public String getInvoiceno() {
            return invoiceno;
        }

        public void setInvoiceno(String invoiceno) {
            this.invoiceno = invoiceno;
        }

        public String getInvoicedate() {
            return invoicedate;
        }

        public void setInvoicedate(String invoicedate) {
            this.invoicedate = invoicedate;
        }

        public String getCustomerid() {
            return customerid;
        }

        public void setCustomerid(String customerid) {
            this.customerid = customerid;
        }

        public String getLinenumber() {
            return linenumber;
        }

        public void setLinenumber(String linenumber) {
            this.linenumber = linenumber;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getSortdesc() {
            return sortdesc;
        }

        public void setSortdesc(String sortdesc) {
            this.sortdesc = sortdesc;
        }

        public String getStyledesc() {
            return styledesc;
        }

        public void setStyledesc(String styledesc) {
            this.styledesc = styledesc;
        }

        public String getMaterial() {
            return material;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        public String getProducttype() {
            return producttype;
        }

        public void setProducttype(String producttype) {
            this.producttype = producttype;
        }

        public String getItemcalmethod() {
            return itemcalmethod;
        }

        public void setItemcalmethod(String itemcalmethod) {
            this.itemcalmethod = itemcalmethod;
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

        public String getGovbarcode() {
            return govbarcode;
        }

        public void setGovbarcode(String govbarcode) {
            this.govbarcode = govbarcode;
        }

        public String getDiamondno() {
            return diamondno;
        }

        public void setDiamondno(String diamondno) {
            this.diamondno = diamondno;
        }

        public String getDiamondweight() {
            return diamondweight;
        }

        public void setDiamondweight(String diamondweight) {
            this.diamondweight = diamondweight;
        }

        public String getPeripheralno() {
            return peripheralno;
        }

        public void setPeripheralno(String peripheralno) {
            this.peripheralno = peripheralno;
        }

        public String getPeripheralweight() {
            return peripheralweight;
        }

        public void setPeripheralweight(String peripheralweight) {
            this.peripheralweight = peripheralweight;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getClarity() {
            return clarity;
        }

        public void setClarity(String clarity) {
            this.clarity = clarity;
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

        /**
         * Bean-style tools derive the property name from the getCirlenght and setCirlenght pair.
         * Renaming the field or either method changes the name under which the value is read and
         * written.
         */
        public String getCirlenght() {
            return cirlenght;
        }

        public void setCirlenght(String cirlenght) {
            this.cirlenght = cirlenght;
        }

        public String getInvshopprice() {
            return invshopprice;
        }

        public void setInvshopprice(String invshopprice) {
            this.invshopprice = invshopprice;
        }

        public String getDgoldunitcost() {
            return dgoldunitcost;
        }

        public void setDgoldunitcost(String dgoldunitcost) {
            this.dgoldunitcost = dgoldunitcost;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getInvqty() {
            return invqty;
        }

        public void setInvqty(String invqty) {
            this.invqty = invqty;
        }

        public String getInvweight() {
            return invweight;
        }

        public void setInvweight(String invweight) {
            this.invweight = invweight;
        }

        /**
         * Type and style come back exactly as stored, with no mapping from code to label. A caller
         * that expects particular values has to check them itself.
         */
        public String getItemtype() {
            return itemtype;
        }

        public void setItemtype(String itemtype) {
            this.itemtype = itemtype;
        }

        public String getItemstyle() {
            return itemstyle;
        }

        public void setItemstyle(String itemstyle) {
            this.itemstyle = itemstyle;
        }

        public String getImageurl() {
            return imageurl;
        }

        /**
         * Any string is accepted here, including null or empty text, and nothing checks its form
         * before a caller uses it.
         */
        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }
    }
}
