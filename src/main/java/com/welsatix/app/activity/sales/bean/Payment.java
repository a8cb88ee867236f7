package com.welsatix.app.activity.sales.bean;

/**
 * One payment slot of the payment_data JSON sent with a new invoice.
 */
public class Payment {
    private String payment_method;//付款方式
    private String amount;//金额
    private String remark;//备注

    public Payment() {

    }

    public Payment(String payment_method, String amount, String remark) {
        this.payment_method = payment_method;
        this.amount = amount;
        this.remark = remark;
    }
}
