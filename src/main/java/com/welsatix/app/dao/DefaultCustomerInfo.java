/*
 * Holds one row as a mutable bean for greenDAO: a Long id plus eleven String fields that are
 * stored and returned unchanged. A bean can be built with the all-argument constructor, or with
 * the no-argument constructor followed by setters. Nothing here parses, validates or relates the
 * fields to one another.
 */
package com.welsatix.app.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Local copy of a default customer of a shop, refreshed from the server after login.
 */
@Entity
public class DefaultCustomerInfo {

    /**
     * A boxed Long so that null can mark a bean that has no key yet.
     */
    @Id
    private Long id;
    private String location;
    private String locationdesc;
    private String customerid;
    private String customername;
    private String gender;
    private String mobile;
    /**
     * custtype and newcusttype are kept as two independent values; neither one is ever derived
     * from or copied into the other here.
     */
    private String custtype;
    private String memberid;
    private String wechatid;
    private String avamarks;
    private String newcusttype;

    /**
     * Parameters run from id first through the fields in declaration order, ending with
     * newcusttype. Since all but id are Strings, a misordered call compiles and stores values
     * under the wrong fields.
     */
    public DefaultCustomerInfo(Long id, String location, String locationdesc, String customerid, String customername, String gender, String mobile, String custtype, String memberid, String wechatid, String avamarks, String newcusttype) {
        this.id = id;
        this.location = location;
        this.locationdesc = locationdesc;
        this.customerid = customerid;
        this.customername = customername;
        this.gender = gender;
        this.mobile = mobile;
        this.custtype = custtype;
        this.memberid = memberid;
        this.wechatid = wechatid;
        this.avamarks = avamarks;
        this.newcusttype = newcusttype;
    }

    /**
     * Leaves every field null, including id, until the setters are called.
     */
    public DefaultCustomerInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocationdesc() {
        return locationdesc;
    }

    public void setLocationdesc(String locationdesc) {
        this.locationdesc = locationdesc;
    }

    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCusttype() {
        return custtype;
    }

    public void setCusttype(String custtype) {
        this.custtype = custtype;
    }

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getWechatid() {
        return wechatid;
    }

    public void setWechatid(String wechatid) {
        this.wechatid = wechatid;
    }

    public String getAvamarks() {
        return avamarks;
    }

    public void setAvamarks(String avamarks) {
        this.avamarks = avamarks;
    }

    public String getNewcusttype() {
        return newcusttype;
    }

    /**
     * Like the other setters, assigns the value directly without a check.
     */
    public void setNewcusttype(String newcusttype) {
        this.newcusttype = newcusttype;
    }
}
