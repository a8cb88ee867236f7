/*
 * Print request result shared by two endpoint versions. It keeps only an error code and message,
 * with no data list.
 */
package com.welsatix.app.activity.sales.bean;

/**
 * Answer of sales/invoice.asmx/print_invoiceV2, sales/invoice.asmx/print_invoiceV3.
 */
public class PrintInvoiceBean {
    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
