/*
 * Models an envelope with an error code, an error message and a list of nested line records,
 * exposed only through getter and setter pairs. Every line value, including price, discount,
 * amount and the weights, is held as text, and nothing here relates one value to another. Unlike
 * AllProductBean, neither this class nor its nested record implements Serializable, so passing an
 * instance to Java object serialization throws NotSerializableException.
 */
package com.welsatix.app.activity.sales.bean;

import java.util.List;

public class ApprvalMessageBean{

    private String errcode;
    private String errmsg;
    /**
     * Stored and returned by reference with no copy; it is null until setData is called, and edits
     * made through the returned list alter this bean.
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
     * Static nested, so it can be built on its own without an enclosing instance; all nineteen
     * fields start null and change only through their setters.
     */
    public static class DataBean {

        private String invoiceno;
        private String invcheckcode;
        private String sort;
        private String invcustname;
        private String custtype;
        private String displayname;
        private String partdesc;
        private String discount;
        /**
         * Held as text, so sorting lines by it with string comparison puts "10" before "2"; parse
         * it for numeric order.
         */
        private String linenumber;
        private String totalweight;
        private String iitemtype;
        /**
         * discount, price, discountvalue and amount are independent strings; amount is not
         * recomputed, so setting price to "100" leaves a previously set amount of "90" unchanged.
         */
        private String price;
        private String discountvalue;
        private String amount;
        /**
         * iitemtype1 and totalweight1 are separate fields from iitemtype and totalweight; writing
         * one of a pair never touches the other.
         */
        private String iitemtype1;
        private String totalweight1;
        private String invshopprice;
        /**
         * No allowed set of values is enforced here, so any status check is a plain string
         * comparison left to callers, and null is stored as readily as any value.
         */
        private String discountstatus;
        private String location;

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getInvoiceno() {
            return invoiceno;
        }

        public void setInvoiceno(String invoiceno) {
            this.invoiceno = invoiceno;
        }

        public String getInvcheckcode() {
            return invcheckcode;
        }

        public void setInvcheckcode(String invcheckcode) {
            this.invcheckcode = invcheckcode;
        }

        public String getInvcustname() {
            return invcustname;
        }

        public void setInvcustname(String invcustname) {
            this.invcustname = invcustname;
        }

        public String getCusttype() {
            return custtype;
        }

        public void setCusttype(String custtype) {
            this.custtype = custtype;
        }

        public String getDisplayname() {
            return displayname;
        }

        public void setDisplayname(String displayname) {
            this.displayname = displayname;
        }

        public String getPartdesc() {
            return partdesc;
        }

        public void setPartdesc(String partdesc) {
            this.partdesc = partdesc;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getLinenumber() {
            return linenumber;
        }

        public void setLinenumber(String linenumber) {
            this.linenumber = linenumber;
        }

        public String getTotalweight() {
            return totalweight;
        }

        public void setTotalweight(String totalweight) {
            this.totalweight = totalweight;
        }

        public String getIitemtype() {
            return iitemtype;
        }

        public void setIitemtype(String iitemtype) {
            this.iitemtype = iitemtype;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDiscountvalue() {
            return discountvalue;
        }

        public void setDiscountvalue(String discountvalue) {
            this.discountvalue = discountvalue;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getIitemtype1() {
            return iitemtype1;
        }

        public void setIitemtype1(String iitemtype1) {
            this.iitemtype1 = iitemtype1;
        }

        public String getTotalweight1() {
            return totalweight1;
        }

        public void setTotalweight1(String totalweight1) {
            this.totalweight1 = totalweight1;
        }

        public String getInvshopprice() {
            return invshopprice;
        }

        public void setInvshopprice(String invshopprice) {
            this.invshopprice = invshopprice;
        }

        public String getDiscountstatus() {
            return discountstatus;
        }

        public void setDiscountstatus(String discountstatus) {
            this.discountstatus = discountstatus;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }
}
