/*
 * Holds the lines of a deposit with an error code and message. The rows implement Serializable and
 * the outer class does not, so rows can be written with Java serialization but the whole answer
 * cannot.
 */
package com.welsatix.app.activity.sales.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of sales/default.asmx/get_depositdetail.
 */
public class DepositDetailBean {
    private String errcode;
    private String errmsg;
    private List<DataBean> data;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * salePrice is camel-case while every other field here is lower-case.
         */
        private String salePrice;
        private String productid;
        /**
         * Quantity, weight and shop price are all strings, so callers must parse them before any
         * arithmetic and handle null or non-numeric text.
         */
        private String invqty;
        private String invweight;
        private String partnodesc;
        private String invshopprice;
        private String remark;
        /**
         * The item type is free text, and this class does not check its value.
         */
        private String itemtype;
        private String invoiceno;

        public String getSalePrice() {
            return salePrice;
        }

        public String getProductid() {
            return productid;
        }

        public String getInvqty() {
            return invqty;
        }

        public String getInvweight() {
            return invweight;
        }

        public String getPartnodesc() {
            return partnodesc;
        }

        public String getInvshopprice() {
            return invshopprice;
        }

        public String getRemark() {
            return remark;
        }

        public String getItemtype() {
            return itemtype;
        }

        public String getInvoiceno() {
            return invoiceno;
        }
    }
}
