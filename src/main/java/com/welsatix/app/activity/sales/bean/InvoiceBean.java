/*
 * Result of creating an invoice, shared by two endpoint versions. Besides the error code and
 * message, each row holds only the new invoice number.
 */
package com.welsatix.app.activity.sales.bean;

import java.util.List;

/**
 * Answer of sales/invoice.asmx/add_invoice, sales/invoice.asmx/add_invoiceV2.
 */
public class InvoiceBean {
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
        private String invoiceno;

        public String getInvoiceno() {
            return invoiceno;
        }
    }
}
