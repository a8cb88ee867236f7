/*
 * Holds the answer of the sales-info call: errcode and errmsg carry its status, and data holds
 * DataBean rows, each describing one sale with its image, customer, mobile, invoice, price and the
 * diamond's clarity, color, weight, barcode and partnodesc. These are the same kinds of values as
 * an account detail row, but under keys without underscores, e.g. customername and diamondweight
 * here against customer_name and diamond_weight there.
 */
package com.welsatix.app.lovebank.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of bol/default.asmx/get_salesinfo.
 */
public class SaveInfoBean {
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

    /**
     * Serializable so a whole row can be written to an object stream; every field is a String.
     */
    public static class DataBean implements Serializable {
        private String imageurl;
        private String customername;
        private String mobile;
        private String invoiceno;
        private String salesprice;
        private String clarity;
        private String color;
        private String diamondweight;
        private String barcode;
        private String partnodesc;

        public String getImageurl() {
            return imageurl;
        }

        public String getCustomername() {
            return customername;
        }

        public String getMobile() {
            return mobile;
        }

        public String getInvoiceno() {
            return invoiceno;
        }

        public String getSalesprice() {
            return salesprice;
        }

        public String getClarity() {
            return clarity;
        }

        public String getColor() {
            return color;
        }

        public String getDiamondweight() {
            return diamondweight;
        }

        public String getBarcode() {
            return barcode;
        }

        public String getPartnodesc() {
            return partnodesc;
        }
    }
}
