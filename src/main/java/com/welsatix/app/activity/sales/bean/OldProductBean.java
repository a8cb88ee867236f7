/*
 * Carries a result made of an errcode string, an errmsg string and a list of DataBean product
 * records, with plain getters and setters and no logic of its own. Each DataBean stores every
 * attribute as a String, including weights, counts, costs and prices, so any arithmetic or
 * comparison is left to callers, who must parse the values and handle null or empty ones. Records
 * are built either by the no-argument constructor followed by setters, or by the 18-argument
 * constructor, which fills only a subset of the fields. Only the nested DataBean implements
 * Serializable; the outer wrapper does not, so Java serialization of a whole OldProductBean fails
 * with NotSerializableException, while single records can be serialized.
 */
package com.welsatix.app.activity.sales.bean;

import java.io.Serializable;
import java.util.List;

public class OldProductBean {

    /**
     * The code never interprets errcode or errmsg; both stay null until a setter assigns them, and
     * deciding success from them is up to callers.
     */
    private String errcode;
    private String errmsg;
    /**
     * Null until setData is called; no empty list is created, so callers iterating the result must
     * check for null first.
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
     * Returns the stored reference itself, because setData keeps the caller's list without copying
     * it, so changes made through either reference are seen by every holder of the list.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Holds one product record; it implements Serializable so a single record can be written with
     * Java serialization, and since every field is a String the record stays serializable as a
     * whole.
     */
    public static class DataBean implements Serializable {

        /**
         * The only field with an initializer: a record made with the no-argument constructor
         * reports "" for productid rather than null, while every other field starts as null. The
         * 18-argument constructor and setProductid overwrite it, so passing null there brings null
         * back.
         */
        private String productid="";
        private String partnodesc;
        private String barcode;
        private String govbarcode;
        /**
         * Weights are text, not numbers; a value such as "1.25" must be parsed by the caller, and
         * null or "" reach it unchanged.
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
        private String diamondcost;
        private String specialunitcost;
        private String specialcost;
        private String shopprice;
        private String producttype;
        private String sort;
        private String material;
        private String style;
        private String itemcalmethod;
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

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getMaterial() {
            return material;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        /**
         * Sets 18 fields in this exact positional order; because every parameter is a String,
         * swapping two arguments, say goldweight and itemweight, compiles and silently stores each
         * in the other field. The twelve fields it does not take (partnodesc, specification,
         * itemtype, itemstyle, diamondcost, specialunitcost, specialcost, producttype,
         * itemcalmethod, stockqty, stockweight and imageurl) stay null.
         */
        public DataBean(String productid, String barcode, String govbarcode,
                        String goldweight, String itemweight, String diamondweight, String diamondno, String dmaterial,
                        String pweight, String pno, String pmaterial, String color, String clarity, String manupartno,
                        String shopprice, String sort, String material, String style){
            this.productid = productid;
            this.barcode = barcode;
            this.govbarcode = govbarcode;
            this.goldweight = goldweight;
            this.itemweight = itemweight;
            this.diamondweight = diamondweight;
            this.diamondno = diamondno;
            this.dmaterial = dmaterial;
            this.pweight = pweight;
            this.pno = pno;
            this.pmaterial = pmaterial;
            this.color = color;
            this.clarity = clarity;
            this.manupartno = manupartno;
            this.shopprice = shopprice;
            this.sort = sort;
            this.material = material;
            this.style = style;
        }

        /**
         * Leaves productid as "" and every other field null, for code that builds a record first
         * and fills it through setters.
         */
        public DataBean(){}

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

        /**
         * shopprice is text as well; no currency or number format is enforced, so "" or a
         * non-numeric value is stored as given.
         */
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

        /**
         * stockqty and stockweight are both text and stay null unless set through their setters,
         * since neither constructor assigns them.
         */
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

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }
    }
}
