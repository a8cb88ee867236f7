/*
 * Holds an invoice detail response: an error code and message beside a list of DataBean rows, each
 * row a flat set of text fields with one getter and setter per field. Nothing here parses, checks
 * or computes. Every value, amounts, prices, weights, quantities and dates included, is kept as
 * the String it was given, and any field never set stays null. Callers fill the object through the
 * setters and read the rows back, so all conversion to numbers or dates happens outside this
 * class.
 */
package com.welsatix.app.activity.sales.bean;

import java.util.List;

public class InvoiceDetailBean {

    /**
     * Kept as a String, so a caller checking for success has to compare text rather than a number;
     * it is null until set, and nothing here ties its value to errmsg or to whether data holds any
     * rows.
     */
    private String errcode;
    private String errmsg;
    /**
     * The list reference is stored and returned as is, with no copy, so adding or removing rows
     * through the getter's result changes what this object holds; it is null until set, and an
     * empty list and a null list are separate states a caller must handle.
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
     * Returns the same list object last passed to setData, or null if setData was never called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One row of invoice detail. Every field is an independent String with no default, so a new
     * instance has all fields null. Invoice-level values such as invoiceno, invoicedate, the
     * customer fields and master_remark sit in the same flat row as line-level values such as
     * linenumber, productid, barcode and detail_remark. Each row therefore carries its own copy of
     * these fields, and nothing here links rows that share an invoiceno.
     */
    public static class DataBean {

        private String location;
        private String createdate;
        private String invoicedate;
        private String invoiceno;
        /**
         * Held as text, so arithmetic needs parsing first; a null or non-numeric value passes
         * through unchanged and fails only where a caller parses it.
         */
        private String amount;
        /**
         * A flag kept as free text with no allowed set of values enforced, so comparisons against
         * it must match exact spelling and case.
         */
        private String confirmflag;
        private String customerid;
        private String invcustname;
        private String invcustmobile;
        private String memberid;
        private String custtype;
        private String refinvoiceno;
        private String master_remark;
        private String sales;
        private String salesass;
        private String tag;
        /**
         * A String, so sorting rows by this value as text puts "10" before "2"; numeric order
         * needs parsing first.
         */
        private String linenumber;
        /**
         * invshopprice and invshopprice1 are separate fields with their own accessors; setting one
         * never updates the other.
         */
        private String invshopprice;
        private String discount;
        /**
         * workunitcost, workcost, goldunitcost, salesprice, goldweight and itemweight are each
         * stored as given, and nothing in this class derives one from another, so a caller that
         * changes a weight or unit cost must update any related total itself.
         */
        private String workunitcost;
        private String workcost;
        private String goldunitcost;
        private String salesprice;
        private String invqty;
        private String sort_desc;
        private String productid;
        private String partnodesc;
        private String barcode;
        private String govbarcode;
        private String goldweight;
        private String itemweight;
        private String itemcalmethod;
        private String invshopprice1;
        private String detail_remark;
        /**
         * Stored as text with no check that it forms a valid address; a null or empty value
         * reaches whatever caller reads it unchanged.
         */
        private String imageurl;

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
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

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getConfirmflag() {
            return confirmflag;
        }

        public void setConfirmflag(String confirmflag) {
            this.confirmflag = confirmflag;
        }

        public String getCustomerid() {
            return customerid;
        }

        public void setCustomerid(String customerid) {
            this.customerid = customerid;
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

        public String getMaster_remark() {
            return master_remark;
        }

        public void setMaster_remark(String master_remark) {
            this.master_remark = master_remark;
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

        public String getInvshopprice() {
            return invshopprice;
        }

        public void setInvshopprice(String invshopprice) {
            this.invshopprice = invshopprice;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getWorkunitcost() {
            return workunitcost;
        }

        public void setWorkunitcost(String workunitcost) {
            this.workunitcost = workunitcost;
        }

        public String getWorkcost() {
            return workcost;
        }

        public void setWorkcost(String workcost) {
            this.workcost = workcost;
        }

        public String getGoldunitcost() {
            return goldunitcost;
        }

        public void setGoldunitcost(String goldunitcost) {
            this.goldunitcost = goldunitcost;
        }

        public String getSalesprice() {
            return salesprice;
        }

        public void setSalesprice(String salesprice) {
            this.salesprice = salesprice;
        }

        public String getInvqty() {
            return invqty;
        }

        public void setInvqty(String invqty) {
            this.invqty = invqty;
        }

        public String getSort_desc() {
            return sort_desc;
        }

        public void setSort_desc(String sort_desc) {
            this.sort_desc = sort_desc;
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

        public String getItemcalmethod() {
            return itemcalmethod;
        }

        public void setItemcalmethod(String itemcalmethod) {
            this.itemcalmethod = itemcalmethod;
        }

        public String getInvshopprice1() {
            return invshopprice1;
        }

        public void setInvshopprice1(String invshopprice1) {
            this.invshopprice1 = invshopprice1;
        }

        public String getDetail_remark() {
            return detail_remark;
        }

        public void setDetail_remark(String detail_remark) {
            this.detail_remark = detail_remark;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }
    }
}
