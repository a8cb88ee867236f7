/*
 * Holds a response envelope as plain state: an error code, an error message and a list of nested
 * product records, all read and written through getter and setter pairs. No method computes,
 * validates or converts anything, and each setter stores the reference it is given while each
 * getter hands that same reference back. Every product attribute, including weights, costs, prices
 * and stock counts, is kept as text, so any arithmetic or numeric ordering belongs to the caller
 * after parsing. Both the outer type and the nested record type are Serializable, so a whole
 * response with its list can travel through Java serialization.
 */
package com.welsatix.app.activity.sales.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A freshly constructed instance has every field null, including data, so code that iterates data
 * without a null check throws NullPointerException on an instance whose list was never set.
 */
public class AllProductBean implements Serializable {

    private String errcode;
    private String errmsg;
    /**
     * For the outer object to serialize, the list implementation assigned here and every element
     * in it must be serializable; DataBean is, and an ArrayList is as well.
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
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this bean's contents; it stays null until setData is called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declared static, so records can be created without an outer instance and hold no hidden
     * reference to one; it must implement Serializable because the outer class serializes its data
     * list element by element, and a non-serializable element would make that throw
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String productid;
        private String sort;
        private String sort_desc;
        private String material;
        /**
         * barcode and govbarcode are separate values with separate accessors; setting one leaves
         * the other untouched.
         */
        private String barcode;
        private String partnodesc;
        private String govbarcode;
        /**
         * goldweight, itemweight and diamondweight are independent strings; nothing keeps them
         * consistent, so changing one never updates the others.
         */
        private String goldweight;
        private String itemweight;
        private String diamondweight;
        private String diamondno;
        private String dmaterial;
        private String pweight;
        private String pno;
        private String pmaterial;
        private String color;
        private String clarity;
        private String manupartno;
        private String specification;
        private String itemtype;
        private String itemstyle;
        /**
         * The cost and price fields from diamondcost to shopprice are stored independently; none
         * is derived from another here, so a caller that needs a total or margin must parse and
         * compute it itself.
         */
        private String diamondcost;
        private String specialunitcost;
        private String specialcost;
        private String shopprice;
        private String producttype;
        private String itemcalmethod;
        /**
         * stockqty and stockweight are text, so String.compareTo orders them by characters and
         * "10" sorts before "9"; parse them before any numeric comparison or sum.
         */
        private String stockqty;
        private String stockweight;
        private String imageurl;

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getSort_desc() {
            return sort_desc;
        }

        public void setSort_desc(String sort_desc) {
            this.sort_desc = sort_desc;
        }

        public String getMaterial() {
            return material;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getPartnodesc() {
            return partnodesc;
        }

        public void setPartnodesc(String partnodesc) {
            this.partnodesc = partnodesc;
        }

        public String getGovbarcode() {
            return govbarcode;
        }

        public void setGovbarcode(String govbarcode) {
            this.govbarcode = govbarcode;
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

        public String getDiamondweight() {
            return diamondweight;
        }

        public void setDiamondweight(String diamondweight) {
            this.diamondweight = diamondweight;
        }

        public String getDiamondno() {
            return diamondno;
        }

        public void setDiamondno(String diamondno) {
            this.diamondno = diamondno;
        }

        public String getDmaterial() {
            return dmaterial;
        }

        public void setDmaterial(String dmaterial) {
            this.dmaterial = dmaterial;
        }

        public String getPweight() {
            return pweight;
        }

        public void setPweight(String pweight) {
            this.pweight = pweight;
        }

        public String getPno() {
            return pno;
        }

        public void setPno(String pno) {
            this.pno = pno;
        }

        public String getPmaterial() {
            return pmaterial;
        }

        public void setPmaterial(String pmaterial) {
            this.pmaterial = pmaterial;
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

        public String getManupartno() {
            return manupartno;
        }

        public void setManupartno(String manupartno) {
            this.manupartno = manupartno;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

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

        public String getDiamondcost() {
            return diamondcost;
        }

        public void setDiamondcost(String diamondcost) {
            this.diamondcost = diamondcost;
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

        public String getImageurl() {
            return imageurl;
        }

        /**
         * Like every setter here, this does no trimming or null check, so a later getImageurl
         * returns exactly the reference passed in, null or empty string included.
         */
        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }
    }
}
