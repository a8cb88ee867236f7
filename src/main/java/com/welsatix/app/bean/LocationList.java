/*
 * Plain location record with four private string fields, filled through the constructor or the
 * setters. Its field names match the four in LocationListBean.RowsBean.
 */
package com.welsatix.app.bean;

public class LocationList {

    private String peovince;
    private String region;
    private String addressCode;
    private String describe;

    /**
     * Argument order is peovince, region, describe, addressCode, which differs from the field
     * declaration order. For example, new LocationList(a, b, c, d) stores c as describe and d as
     * addressCode.
     */
    public LocationList(String peovince, String region, String describe, String addressCode) {
        this.peovince = peovince;
        this.region = region;
        this.describe = describe;
        this.addressCode = addressCode;
    }

    public String getPeovince() {
        return peovince;
    }

    public void setPeovince(String peovince) {
        this.peovince = peovince;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
