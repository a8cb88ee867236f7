/*
 * Models a response of error code, message and a list of stock records, each record a flat set of
 * string fields read through plain getters and setters. No field carries an annotation, so a
 * reflective JSON mapper fills each one only from the key spelled exactly like it, and a missing
 * key leaves that field null. Both the envelope and its records implement Serializable, so a whole
 * response or a single record can pass through Java serialization.
 */
package com.welsatix.app.activity.makeinventory.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or renaming a field makes instances serialized earlier fail with InvalidClassException on
 * reading.
 */
public class StockTakeResultBean implements Serializable {

    private String errcode;
    private String errmsg;
    /**
     * Serialized together with the envelope, so the list object and every element must be
     * serializable; a null list is written and restored as null.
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
     * Static, so an entry holds no reference to an enclosing envelope and serializes on its own;
     * its serial version is also derived, with the same rule on field changes.
     */
    public static class DataBean implements Serializable{
        /**
         * location and location1 are two independent keys; nothing here merges them or prefers
         * either.
         */
        private String location;
        private String schiname;
        private String sort;
        private String productid;
        private String partno;
        private String partnodesc;
        private String barcode;
        private String govbarcode;
        private String oldbarcode;
        private String shopprice;
        private String diamondno;
        private String diamondweight;
        private String dmaterial;
        private String color;
        private String clarity;
        /**
         * area and aread are likewise separate fields with separate keys.
         */
        private String area;
        private String aread;
        private String producttype;
        private String pno;
        private String pweight;
        private String pmaterial;
        /**
         * Weights, counts and prices are stored as the received text; any arithmetic needs
         * parsing, and parsing a null value throws.
         */
        private String goldweight;
        private String itemweight;
        private String location1;
        /**
         * Compared as strings these values order lexically, so "10" sorts before "9"; convert them
         * to numbers before comparing stock figures.
         */
        private String stockqty;
        private String stockweight;
        private String itemtype;
        private String specialcost;
        private String specialunitcost;
        /**
         * No check is applied, so a null or empty address reaches callers unchanged.
         */
        private String imageurl;

        /**
         * Declared first among the accessors although imageurl is the last field; accessor order
         * does not affect mapping.
         */
        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getSchiname() {
            return schiname;
        }

        public void setSchiname(String schiname) {
            this.schiname = schiname;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getPartno() {
            return partno;
        }

        public void setPartno(String partno) {
            this.partno = partno;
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

        /**
         * govbarcode and oldbarcode are separate from barcode; each has its own key and accessor.
         */
        public String getGovbarcode() {
            return govbarcode;
        }

        public void setGovbarcode(String govbarcode) {
            this.govbarcode = govbarcode;
        }

        public String getOldbarcode() {
            return oldbarcode;
        }

        public void setOldbarcode(String oldbarcode) {
            this.oldbarcode = oldbarcode;
        }

        public String getShopprice() {
            return shopprice;
        }

        public void setShopprice(String shopprice) {
            this.shopprice = shopprice;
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

        public String getDmaterial() {
            return dmaterial;
        }

        public void setDmaterial(String dmaterial) {
            this.dmaterial = dmaterial;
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

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAread() {
            return aread;
        }

        public void setAread(String aread) {
            this.aread = aread;
        }

        public String getProducttype() {
            return producttype;
        }

        public void setProducttype(String producttype) {
            this.producttype = producttype;
        }

        public String getPno() {
            return pno;
        }

        public void setPno(String pno) {
            this.pno = pno;
        }

        public String getPweight() {
            return pweight;
        }

        public void setPweight(String pweight) {
            this.pweight = pweight;
        }

        public String getPmaterial() {
            return pmaterial;
        }

        public void setPmaterial(String pmaterial) {
            this.pmaterial = pmaterial;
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

        public String getLocation1() {
            return location1;
        }

        public void setLocation1(String location1) {
            this.location1 = location1;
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

        public String getItemtype() {
            return itemtype;
        }

        public void setItemtype(String itemtype) {
            this.itemtype = itemtype;
        }

        public String getSpecialcost() {
            return specialcost;
        }

        public void setSpecialcost(String specialcost) {
            this.specialcost = specialcost;
        }

        public String getSpecialunitcost() {
            return specialunitcost;
        }

        public void setSpecialunitcost(String specialunitcost) {
            this.specialunitcost = specialunitcost;
        }
    }
}
