/*
 * A list of past invoice lines with an error code and message. Each row holds thirteen strings,
 * the same count that History's constructor takes, though under server-side names such as
 * invcustname, invoiceno and partdesc.
 */
package com.welsatix.app.activity.sales.bean;

import java.util.List;

/**
 * Answer of sales/default.asmx/get_invoiceInfo.
 */
public class HistoryBean {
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

    public static class DataBean {
        /**
         * The two remark fields keep the underscore style, unlike the other fields.
         */
        private String detail_remark;
        private String master_remark;
        private String custtype;
        private String invcustmobile;
        /**
         * The price is a string, so parse it before using it in sums.
         */
        private String price;
        private String barcode;
        private String partdesc;
        private String imageurl;
        private String invoicedate;
        private String invoiceno;
        private String invcustname;
        private String customerid;
        /**
         * The tag is kept as text, and its values are not checked here.
         */
        private String tag;

        public String getDetail_remark() {
            return detail_remark;
        }

        public String getMaster_remark() {
            return master_remark;
        }

        public String getCusttype() {
            return custtype;
        }

        public String getInvcustmobile() {
            return invcustmobile;
        }

        public String getPrice() {
            return price;
        }

        public String getBarcode() {
            return barcode;
        }

        public String getPartdesc() {
            return partdesc;
        }

        public String getImageurl() {
            return imageurl;
        }

        public String getInvoicedate() {
            return invoicedate;
        }

        public String getInvoiceno() {
            return invoiceno;
        }

        public String getInvcustname() {
            return invcustname;
        }

        public String getCustomerid() {
            return customerid;
        }

        public String getTag() {
            return tag;
        }
    }
}
