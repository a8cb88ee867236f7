/*
 * Holds the header of a sales order as plain String fields: location, the sales_id and three
 * assistant salesperson ids, customer, invoice date, total, remark, points used, shift, work
 * status, and deposit and purpose details. It implements Serializable, and since every field is a
 * String the whole object can be written with Java serialization. Four constructors cover
 * progressively longer field sets: none, the first 12 fields, those plus five deposit and purpose
 * fields, and those plus send_coupon; anything a constructor does not take stays null. No value is
 * parsed, checked or derived here.
 */
package com.welsatix.app.activity.sales.bean;

import java.io.Serializable;

public class OrderInfo implements Serializable {

    /**
     * Leaves all 18 fields null; callers fill them through setters, which suits code that builds
     * the order step by step.
     */
    public OrderInfo(){}

    private String location_code;//	营业点
    private String sales_id;//	业务员
    private String salesass1_id;//	业务员1
    private String salesass2_id;//	业务员2
    private String salesass3_id;//	业务员3
    private String customer_id;//	客户
    private String invoice_date;//	销售日期
    /**
     * Kept as text; nothing here parses it or checks it against anything, so "" or a malformed
     * amount passes through unchanged.
     */
    private String total_price;//	销售总额
    private String remark;//	备注
    /**
     * Points are text too; a caller adding them up must parse each value and handle null.
     */
    private String used_marks;//	使用积分
    private String shiftGroup;//	班次
    private String work_status;//	作业状态
    private String buying_purpose;//购买目的
    private String deposit_type;//订金类型
    private String deposit_no;//订金收据号
    /**
     * Stored as given; no link to deposit_type or deposit_no is enforced, so an amount can be set
     * without a receipt number.
     */
    private String deposit_amount;//订金金额
    private String nomarks_invoice;//非产品销售
    /**
     * send_coupon is assigned only by the 18-argument constructor; the other constructors leave it
     * null, and this class offers no getter or setter for it.
     */
    private String send_coupon;

    /**
     * Fills the 12 core fields in fixed positional order and leaves the purpose, deposit,
     * non-product-sale and coupon fields null. All parameters are Strings, so passing, for
     * example, invoice_date in the total_price slot compiles and stores the date as the total.
     */
    public OrderInfo(String location_code,String sales_id,String salesass1_id,String salesass2_id,String salesass3_id,
                     String customer_id,String invoice_date,String total_price,String remark,String used_marks,
                     String shiftGroup,String work_status){
        this.location_code = location_code;
        this.sales_id = sales_id;
        this.salesass1_id = salesass1_id;
        this.salesass2_id = salesass2_id;
        this.salesass3_id = salesass3_id;
        this.customer_id = customer_id;
        this.invoice_date = invoice_date;
        this.total_price = total_price;
        this.remark = remark;
        this.used_marks = used_marks;
        this.shiftGroup = shiftGroup;
        this.work_status = work_status;
    }

    /**
     * Takes the same 12 fields in the same order, then buying_purpose, deposit_type, deposit_no,
     * deposit_amount and nomarks_invoice; send_coupon stays null.
     */
    public OrderInfo(String location_code,String sales_id,String salesass1_id,String salesass2_id,String salesass3_id,
                     String customer_id, String invoice_date,String total_price,String remark,String used_marks,
                     String shiftGroup,String work_status, String buying_purpose,String deposit_type, String deposit_no,
                     String deposit_amount, String nomarks_invoice){
        this.location_code = location_code;
        this.sales_id = sales_id;
        this.salesass1_id = salesass1_id;
        this.salesass2_id = salesass2_id;
        this.salesass3_id = salesass3_id;
        this.customer_id = customer_id;
        this.invoice_date = invoice_date;
        this.total_price = total_price;
        this.remark = remark;
        this.used_marks = used_marks;
        this.shiftGroup = shiftGroup;
        this.work_status = work_status;
        this.buying_purpose = buying_purpose;
        this.deposit_type = deposit_type;
        this.deposit_no = deposit_no;
        this.deposit_amount = deposit_amount;
        this.nomarks_invoice = nomarks_invoice;
    }

    /**
     * Sets all 18 fields; the first 17 parameters match the 17-argument constructor exactly with
     * send_coupon appended, so the three constructors share one positional order that callers
     * depend on.
     */
    public OrderInfo(String location_code,String sales_id,String salesass1_id,String salesass2_id,String salesass3_id,
                     String customer_id, String invoice_date,String total_price,String remark,String used_marks,
                     String shiftGroup,String work_status, String buying_purpose,String deposit_type, String deposit_no,
                     String deposit_amount, String nomarks_invoice, String send_coupon){
        this.location_code = location_code;
        this.sales_id = sales_id;
        this.salesass1_id = salesass1_id;
        this.salesass2_id = salesass2_id;
        this.salesass3_id = salesass3_id;
        this.customer_id = customer_id;
        this.invoice_date = invoice_date;
        this.total_price = total_price;
        this.remark = remark;
        this.used_marks = used_marks;
        this.shiftGroup = shiftGroup;
        this.work_status = work_status;
        this.buying_purpose = buying_purpose;
        this.deposit_type = deposit_type;
        this.deposit_no = deposit_no;
        this.deposit_amount = deposit_amount;
        this.nomarks_invoice = nomarks_invoice;
        this.send_coupon = send_coupon;
    }

    public String getLocation_code() {
        return location_code;
    }

    public void setLocation_code(String location_code) {
        this.location_code = location_code;
    }

    public String getSales_id() {
        return sales_id;
    }

    public void setSales_id(String sales_id) {
        this.sales_id = sales_id;
    }

    public String getSalesass1_id() {
        return salesass1_id;
    }

    public void setSalesass1_id(String salesass1_id) {
        this.salesass1_id = salesass1_id;
    }

    public String getSalesass2_id() {
        return salesass2_id;
    }

    public void setSalesass2_id(String salesass2_id) {
        this.salesass2_id = salesass2_id;
    }

    public String getSalesass3_id() {
        return salesass3_id;
    }

    public void setSalesass3_id(String salesass3_id) {
        this.salesass3_id = salesass3_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getInvoice_date() {
        return invoice_date;
    }

    public void setInvoice_date(String invoice_date) {
        this.invoice_date = invoice_date;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUsed_marks() {
        return used_marks;
    }

    public void setUsed_marks(String used_marks) {
        this.used_marks = used_marks;
    }

    public String getShiftGroup() {
        return shiftGroup;
    }

    public void setShiftGroup(String shiftGroup) {
        this.shiftGroup = shiftGroup;
    }

    public String getWork_status() {
        return work_status;
    }

    public void setWork_status(String work_status) {
        this.work_status = work_status;
    }

    public String getBuying_purpose() {
        return buying_purpose;
    }

    public void setBuying_purpose(String buying_purpose) {
        this.buying_purpose = buying_purpose;
    }

    public String getDeposit_type() {
        return deposit_type;
    }

    public void setDeposit_type(String deposit_type) {
        this.deposit_type = deposit_type;
    }

    public String getDeposit_no() {
        return deposit_no;
    }

    public void setDeposit_no(String deposit_no) {
        this.deposit_no = deposit_no;
    }

    public String getDeposit_amount() {
        return deposit_amount;
    }

    public void setDeposit_amount(String deposit_amount) {
        this.deposit_amount = deposit_amount;
    }

    /**
     * nomarks_invoice is a free String; nothing here restricts it to particular flag values.
     */
    public String getNomarks_invoice() {
        return nomarks_invoice;
    }

    public void setNomarks_invoice(String nomarks_invoice) {
        this.nomarks_invoice = nomarks_invoice;
    }
}
