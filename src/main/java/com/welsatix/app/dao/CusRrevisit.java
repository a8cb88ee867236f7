/*
 * Holds one record as a mutable bean annotated for greenDAO: a Long id plus fourteen String fields
 * that are stored and returned without conversion. The class has only the all-argument
 * constructor, so every instance is created with all fifteen values supplied, nulls included.
 * Nothing here checks the fields or links them to other entities.
 */
package com.welsatix.app.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One customer return-visit record.
 */
@Entity
public class CusRrevisit {

    /**
     * A boxed Long so that a record can be built with a null id, meaning it has no key yet.
     */
    @Id
    private Long id;
    private String VisitType;
    private String ContactMstID;
    private String ContactIDNo;
    private String EmployeeID;
    private String EmployeeName;
    private String InvoiceNo;
    private String CustomerID;
    private String CustomerName;
    private String Mobile;
    private String ContactType;
    private String Action;
    private String Remark;
    private String Content;
    /**
     * A single string: whatever location format it carries is neither parsed nor validated here.
     */
    private String userLocation;

    /**
     * The parameter order is id first, then the fields in declaration order. All parameters except
     * id are Strings, so swapped arguments still compile and end up in the wrong fields.
     */
    public CusRrevisit(Long id, String VisitType, String ContactMstID, String ContactIDNo, String EmployeeID, String EmployeeName, String InvoiceNo, String CustomerID, String CustomerName, String Mobile, String ContactType, String Action, String Remark, String Content, String userLocation) {
        this.id = id;
        this.VisitType = VisitType;
        this.ContactMstID = ContactMstID;
        this.ContactIDNo = ContactIDNo;
        this.EmployeeID = EmployeeID;
        this.EmployeeName = EmployeeName;
        this.InvoiceNo = InvoiceNo;
        this.CustomerID = CustomerID;
        this.CustomerName = CustomerName;
        this.Mobile = Mobile;
        this.ContactType = ContactType;
        this.Action = Action;
        this.Remark = Remark;
        this.Content = Content;
        this.userLocation = userLocation;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVisitType() {
        return VisitType;
    }

    public void setVisitType(String VisitType) {
        this.VisitType = VisitType;
    }

    public String getContactMstID() {
        return ContactMstID;
    }

    public void setContactMstID(String ContactMstID) {
        this.ContactMstID = ContactMstID;
    }

    public String getContactIDNo() {
        return ContactIDNo;
    }

    public void setContactIDNo(String ContactIDNo) {
        this.ContactIDNo = ContactIDNo;
    }

    public String getEmployeeID() {
        return EmployeeID;
    }

    public void setEmployeeID(String EmployeeID) {
        this.EmployeeID = EmployeeID;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String EmployeeName) {
        this.EmployeeName = EmployeeName;
    }

    public String getInvoiceNo() {
        return InvoiceNo;
    }

    public void setInvoiceNo(String InvoiceNo) {
        this.InvoiceNo = InvoiceNo;
    }

    public String getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(String CustomerID) {
        this.CustomerID = CustomerID;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String CustomerName) {
        this.CustomerName = CustomerName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getContactType() {
        return ContactType;
    }

    public void setContactType(String ContactType) {
        this.ContactType = ContactType;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String Action) {
        this.Action = Action;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getUserLocation() {
        return userLocation;
    }

    /**
     * Like every setter in this class, stores the value exactly as passed, with no check.
     */
    public void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
    }
}
