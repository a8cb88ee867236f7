package com.welsatix.app.activity.sales.bean;

/**
 * Answer of sales/invoice.asmx/delete_invoice, sales/invoice.asmx/refund_invoiceV2.
 */
public class RefundInvoiceBean {
    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
