/*
 * Gson target for a purchase summary response: errcode, errmsg and a list of line records with
 * fields such as invoice number, barcode, price and gold weight. With no @SerializedName, each
 * JSON key must equal a field name exactly, all lowercase. Gson fills the private fields directly
 * by reflection, so the getters and setters serve callers, not parsing. Every value, numbers and
 * dates included, stays a String, and any field absent from the JSON remains null.
 */
package com.welsatix.app.activitynew.member.bean;

import java.util.List;

public class BuyingSummaryBean {

    /** 类名：BuyingSummaryBean
    * 功能：购买汇总
    */
    private String errcode;
    private String errmsg;
    /**
     * Null when the response has no data key; getData then returns null rather than an empty list.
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
     * Returns the stored list itself, so changes made through it are seen by this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One summary line; the field names double as JSON keys, so renaming one breaks its mapping.
     */
    public static class DataBean {

        private String location;
        private String invoicedate;
        private String invoiceno;
        private String customerid;
        private String workstatus;
        private String invcustname;
        private String invcustmobile;
        private String memberid;
        private String custtype;
        private String refinvoiceno;
        private String sales;
        private String salesass;
        private String tag;
        private String linenumber;
        private String productid;
        private String partdesc;
        private String barcode;
        private String govbarcode;
        private String invshopprice;
        /**
         * Prices arrive as strings; callers must parse them before arithmetic, and a blank or
         * non-numeric value makes Double.parseDouble throw.
         */
        private String price;
        private String imageurl;
        /**
         * Matched to the JSON key "goldweight"; the purchase-history bean reads its gold weight
         * from a Chinese key instead.
         */
        private String goldweight;

        /**
         * Each getter returns its field as stored, or null if the key was absent.
         */
        public String getLocation() {
            return location;
        }

        /**
         * Each setter overwrites its field with no checks; null and empty strings are accepted.
         */
        public void setLocation(String location) {
            this.location = location;
        }

        public String getInvoicedate() {
            return invoicedate;
        }

        public void setInvoicedate(String invoicedate) {
            this.invoicedate = invoicedate;
        }

        public String getInvoiceno() {
            return invoiceno;
        }

        public void setInvoiceno(String invoiceno) {
            this.invoiceno = invoiceno;
        }

        public String getCustomerid() {
            return customerid;
        }

        public void setCustomerid(String customerid) {
            this.customerid = customerid;
        }

        public String getWorkstatus() {
            return workstatus;
        }

        public void setWorkstatus(String workstatus) {
            this.workstatus = workstatus;
        }

        public String getInvcustname() {
            return invcustname;
        }

        public void setInvcustname(String invcustname) {
            this.invcustname = invcustname;
        }

        public String getInvcustmobile() {
            return invcustmobile;
        }

        public void setInvcustmobile(String invcustmobile) {
            this.invcustmobile = invcustmobile;
        }

        public String getMemberid() {
            return memberid;
        }

        public void setMemberid(String memberid) {
            this.memberid = memberid;
        }

        public String getCusttype() {
            return custtype;
        }

        public void setCusttype(String custtype) {
            this.custtype = custtype;
        }

        public String getRefinvoiceno() {
            return refinvoiceno;
        }

        public void setRefinvoiceno(String refinvoiceno) {
            this.refinvoiceno = refinvoiceno;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public String getSalesass() {
            return salesass;
        }

        public void setSalesass(String salesass) {
            this.salesass = salesass;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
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

        public String getPartdesc() {
            return partdesc;
        }

        public void setPartdesc(String partdesc) {
            this.partdesc = partdesc;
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

        public String getInvshopprice() {
            return invshopprice;
        }

        public void setInvshopprice(String invshopprice) {
            this.invshopprice = invshopprice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getGoldweight() {
            return goldweight;
        }

        public void setGoldweight(String goldweight) {
            this.goldweight = goldweight;
        }
    }
}
