/*
 * Plain greenDAO entity whose fields are stored as one row of the APPROVAL_INVOICE table through
 * ApprovalInvoiceDao, which reads rows back through the full constructor or the setters.
 */
package com.welsatix.app.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
* 关于审批单缓存信息信息表
*/

@Entity
public class ApprovalInvoice {

    /**
     * Stays null until the row is inserted. The DAO then copies the SQLite row id in, and a
     * non-null id marks the object as saved.
     */
    @Id
    private Long id;
    private String customerId;
    private String customerName;
    private String invoiceNo;
    private String salesEmployee;
    private String barCode;
    /**
     * Amount and time are kept as text, so no numeric or date check happens here or in the table;
     * a value like "12.50" is stored exactly as given.
     */
    private String paymentAmount;
    private String time;

    /**
     * Parameter order must match the column order the DAO reads, with id first and time last.
     */
    public ApprovalInvoice(Long id, String customerId, String customerName, String invoiceNo,
                           String salesEmployee, String barCode, String paymentAmount, String time) {
        this.id = id;
        this.customerId = customerId;
        this.customerName = customerName;
        this.invoiceNo = invoiceNo;
        this.salesEmployee = salesEmployee;
        this.barCode = barCode;
        this.paymentAmount = paymentAmount;
        this.time = time;
    }

    /**
     * Lets callers build an empty object and fill it with setters.
     */
    public ApprovalInvoice() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getSalesEmployee() {
        return salesEmployee;
    }

    public void setSalesEmployee(String salesEmployee) {
        this.salesEmployee = salesEmployee;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
