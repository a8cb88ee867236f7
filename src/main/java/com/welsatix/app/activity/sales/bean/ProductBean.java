/*
 * Models a response made of an error code, an error message and a list of product rows, each row a
 * DataBean of 40 String fields. Neither class declares a constructor, so both start with every
 * field null and are filled only through setters. Nothing here parses, validates or converts a
 * value. Many row fields share names with Product's fields, some exactly (g5desc, auto_weight,
 * govbarcode) and some only apart from case or underscores (barcode against barCode, sort_desc
 * against sortDesc), and nothing in this file maps a DataBean to a Product.
 */
package com.welsatix.app.activity.sales.bean;

import java.util.List;


/**
 * Created through the implicit no-argument constructor, so errcode, errmsg and data are all null
 * until their setters run.
 */
public class ProductBean {



    /**
     * errcode is a String, so checks against it need equals rather than ==, which compares
     * references; no code here defines which codes mean success.
     */
    private String errcode;
    private String errmsg;
    /**
     * setData stores the given list reference and getData returns that same reference. A caller
     * that adds to or removes from the returned list therefore changes what this object holds, and
     * getData returns null if setData was never called.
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
     * Static nested, so a row can be created without an enclosing ProductBean, as in new
     * ProductBean.DataBean(); all 40 of its fields start null.
     */
    public static class DataBean {



        /**
         * Names here use lowercase and underscores where Product uses camel case, for example
         * location_code against locationCode, so code that copies values between the two must pair
         * the names by hand.
         */
        private String location_code;
        private  String schiname;
        private String productid;
        /**
         * sort and sort_desc are separate fields; Product has a sortDesc counterpart but nothing
         * matching sort.
         */
        private String sort;
        private String sort_desc;
        private String g5desc;
        private String material;
        private String partnodesc;


        /**
         * barcode, oldbarcode and govbarcode are kept separately, and each may be null
         * independently of the others.
         */
        private String barcode;
        private String oldbarcode;
        private String govbarcode;
        /**
         * Weights are Strings like every other field, so comparing or summing goldweight,
         * itemweight, diamondweight, pweight or stockweight requires parsing, with null and empty
         * values handled by the caller.
         */
        private String goldweight;
        private String itemweight;
        private String diamondweight;
        private String pweight;
        private String specification;
        private String color;
        private String clarity;
        private String itemtype;
        private String itemstyle;


        /**
         * Costs and prices are kept as text. discount and workcostdiscount each sit next to a
         * separate method field, and nothing here applies a method to its value.
         */
        private String diamondcost;
        private String specialunitcost;
        private String specialcost;
        private String dailygoldcost;
        private String invshopprice;
        private String shopprice;
        private String discountmethod;
        private String discount;
        private String workcostdiscountmethod;
        private String workcostdiscount;


        /**
         * nomarksdiscountrate and discountrate are distinct fields, and setting one leaves the
         * other untouched.
         */
        private String nomarksdiscountrate;
        private String discountrate;
        private String producttype;
        private String itemcalmethod;
        private String stockqty;
        private String stockweight;


        /**
         * Stored exactly as set; nothing here checks that imageurl holds a usable address.
         */
        private String imageurl;
        private String itemmarks;
        private String fix_shopprice;
        private String auto_weight;



        /**
         * Each accessor below reads or writes a single field. None derives its value from another
         * field, so a setter never changes what any other getter returns.
         */
        public String getLocation_code() {
            return location_code;
        }

        public void setLocation_code(String location_code) {
            this.location_code = location_code;
        }

        public String getSchiname() {
            return schiname;
        }

        public void setSchiname(String schiname) {
            this.schiname = schiname;
        }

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

        public String getG5desc() {
            return g5desc;
        }

        public void setG5desc(String g5desc) {
            this.g5desc = g5desc;
        }

        public String getMaterial() {
            return material;
        }

        public void setMaterial(String material) {
            this.material = material;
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

        public String getOldbarcode() {
            return oldbarcode;
        }

        public void setOldbarcode(String oldbarcode) {
            this.oldbarcode = oldbarcode;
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

        public String getPweight() {
            return pweight;
        }

        public void setPweight(String pweight) {
            this.pweight = pweight;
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

        public String getDailygoldcost() {
            return dailygoldcost;
        }

        public void setDailygoldcost(String dailygoldcost) {
            this.dailygoldcost = dailygoldcost;
        }

        public String getInvshopprice() {
            return invshopprice;
        }

        public void setInvshopprice(String invshopprice) {
            this.invshopprice = invshopprice;
        }

        public String getShopprice() {
            return shopprice;
        }

        public void setShopprice(String shopprice) {
            this.shopprice = shopprice;
        }

        public String getDiscountmethod() {
            return discountmethod;
        }

        public void setDiscountmethod(String discountmethod) {
            this.discountmethod = discountmethod;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getWorkcostdiscountmethod() {
            return workcostdiscountmethod;
        }

        public void setWorkcostdiscountmethod(String workcostdiscountmethod) {
            this.workcostdiscountmethod = workcostdiscountmethod;
        }

        public String getWorkcostdiscount() {
            return workcostdiscount;
        }

        public void setWorkcostdiscount(String workcostdiscount) {
            this.workcostdiscount = workcostdiscount;
        }

        public String getNomarksdiscountrate() {
            return nomarksdiscountrate;
        }

        public void setNomarksdiscountrate(String nomarksdiscountrate) {
            this.nomarksdiscountrate = nomarksdiscountrate;
        }

        public String getDiscountrate() {
            return discountrate;
        }

        public void setDiscountrate(String discountrate) {
            this.discountrate = discountrate;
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

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getItemmarks() {
            return itemmarks;
        }

        public void setItemmarks(String itemmarks) {
            this.itemmarks = itemmarks;
        }

        public String getFix_shopprice() {
            return fix_shopprice;
        }

        public void setFix_shopprice(String fix_shopprice) {
            this.fix_shopprice = fix_shopprice;
        }

        public String getAuto_weight() {
            return auto_weight;
        }

        /**
         * auto_weight is one of the names spelled identically in Product, along with
         * fix_shopprice, govbarcode, g5desc and dailygoldcost. Others differ only in case or
         * underscores, such as barcode against barCode.
         */
        public void setAuto_weight(String auto_weight) {
            this.auto_weight = auto_weight;
        }
    }

}
