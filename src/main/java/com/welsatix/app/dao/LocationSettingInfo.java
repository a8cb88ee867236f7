/*
 * Holds one row of location settings: a nullable Long id, eight string settings and a list of
 * strings. The full constructor is used when loading a row, and the no-argument one for building
 * an instance field by field through setters.
 */
package com.welsatix.app.dao;

import java.util.List;

public class LocationSettingInfo {
    /**
     * Null until the object is inserted, at which point the DAO sets it to the assigned row id.
     */
    private Long id;
    private String locationcode;
    /**
     * All settings are kept as plain strings; nothing here checks or parses their values.
     */
    private String rounduptype;
    private String numdecimal;
    private String discountcontrol;
    private String discountvaluevisible;
    private String shopmarksrate;
    private String appdiscountmethod;
    /**
     * Held by reference: the constructor and setter store the caller's list, and the getter
     * returns that same list. Changes made through any of them are seen by the entity and written
     * on its next update.
     */
    private List<String> invoiceformatname;

    /**
     * Argument order must match the order the DAO reads columns: id, then the eight strings as
     * declared, then the list.
     */
    public LocationSettingInfo(Long id, String locationcode, String rounduptype,
            String numdecimal, String discountcontrol, String discountvaluevisible,
            String shopmarksrate, String appdiscountmethod,
            List<String> invoiceformatname) {
        this.id = id;
        this.locationcode = locationcode;
        this.rounduptype = rounduptype;
        this.numdecimal = numdecimal;
        this.discountcontrol = discountcontrol;
        this.discountvaluevisible = discountvaluevisible;
        this.shopmarksrate = shopmarksrate;
        this.appdiscountmethod = appdiscountmethod;
        this.invoiceformatname = invoiceformatname;
    }

    public LocationSettingInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLocationcode() {
        return this.locationcode;
    }

    public void setLocationcode(String locationcode) {
        this.locationcode = locationcode;
    }

    public String getRounduptype() {
        return this.rounduptype;
    }

    public void setRounduptype(String rounduptype) {
        this.rounduptype = rounduptype;
    }

    public String getNumdecimal() {
        return this.numdecimal;
    }

    public void setNumdecimal(String numdecimal) {
        this.numdecimal = numdecimal;
    }

    public String getDiscountcontrol() {
        return this.discountcontrol;
    }

    public void setDiscountcontrol(String discountcontrol) {
        this.discountcontrol = discountcontrol;
    }

    public String getDiscountvaluevisible() {
        return this.discountvaluevisible;
    }

    public void setDiscountvaluevisible(String discountvaluevisible) {
        this.discountvaluevisible = discountvaluevisible;
    }

    public String getShopmarksrate() {
        return this.shopmarksrate;
    }

    public void setShopmarksrate(String shopmarksrate) {
        this.shopmarksrate = shopmarksrate;
    }

    public String getAppdiscountmethod() {
        return this.appdiscountmethod;
    }

    public void setAppdiscountmethod(String appdiscountmethod) {
        this.appdiscountmethod = appdiscountmethod;
    }

    public List<String> getInvoiceformatname() {
        return this.invoiceformatname;
    }

    public void setInvoiceformatname(List<String> invoiceformatname) {
        this.invoiceformatname = invoiceformatname;
    }
}
