/*
 * Holds per-location settings beside an error code and message: a list of DataBean entries, each
 * with rounding, decimal, discount and gift options kept as Strings, plus a nested list of
 * format-name entries. Every member is a plain field with a getter and setter, nothing is
 * computed, and any field never set stays null.
 */
package com.welsatix.app.activity.sales.bean;

import java.util.List;

public class LocationSettingInfoBean {

    /**
     * The list is stored and returned by reference without copying, so changes made through
     * getData's result alter this object; it is null until setData runs.
     */
    private List<DataBean> data;
    public static class DataBean {
        private String locationcode;
        private String rounduptype;
        /**
         * Kept as text, so a caller using it as a count of digits must parse it and handle null or
         * non-numeric values; for example "2" has to become the integer 2 before it can drive any
         * rounding.
         */
        private String numdecimal;
        private String discountcontrol;
        private String discountvaluevisible;
        private String shopmarksrate;
        private String appdiscountmethod;
        /**
         * The field and its element type share the name invoiceformatname; Java keeps type names
         * and variable names in separate namespaces, so this compiles and the type still refers to
         * the nested class.
         */
        private List<invoiceformatname> invoiceformatname;
        private String saleswithgift;

        public String getLocationcode() {
            return locationcode;
        }

        public void setLocationcode(String locationcode) {
            this.locationcode = locationcode;
        }

        public String getRounduptype() {
            return rounduptype;
        }

        public void setRounduptype(String rounduptype) {
            this.rounduptype = rounduptype;
        }

        public String getNumdecimal() {
            return numdecimal;
        }

        public void setNumdecimal(String numdecimal) {
            this.numdecimal = numdecimal;
        }

        public String getDiscountcontrol() {
            return discountcontrol;
        }

        public void setDiscountcontrol(String discountcontrol) {
            this.discountcontrol = discountcontrol;
        }

        public String getDiscountvaluevisible() {
            return discountvaluevisible;
        }

        public void setDiscountvaluevisible(String discountvaluevisible) {
            this.discountvaluevisible = discountvaluevisible;
        }

        public String getShopmarksrate() {
            return shopmarksrate;
        }

        public void setShopmarksrate(String shopmarksrate) {
            this.shopmarksrate = shopmarksrate;
        }

        public String getAppdiscountmethod() {
            return appdiscountmethod;
        }

        public void setAppdiscountmethod(String appdiscountmethod) {
            this.appdiscountmethod = appdiscountmethod;
        }

        public List<invoiceformatname> getInvoiceformatname() {
            return invoiceformatname;
        }

        public void setInvoiceformatname(List<invoiceformatname> invoiceformatname) {
            this.invoiceformatname = invoiceformatname;
        }

        public String getSaleswithgift() {
            return saleswithgift;
        }

        public void setSaleswithgift(String saleswithgift) {
            this.saleswithgift = saleswithgift;
        }
        /**
         * Wraps one format name per list element, so each name sits in its own object with a
         * single field rather than as a bare String.
         */
        public static class invoiceformatname {
            private String format_name;

            public String getFormat_name() {
                return format_name;
            }

            public void setFormat_name(String format_name) {
                this.format_name = format_name;
            }
        }

    }
    private String errcode;
    private String errmsg;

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
}
